/*
 * Declares an empty class with no properties or behavior.
 */
package app.state

class NumLoginState
