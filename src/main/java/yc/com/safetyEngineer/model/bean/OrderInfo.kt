/*
 * Declares an empty class that has no properties or methods.
 */
package yc.com.safetyEngineer.model.bean

class OrderInfo
