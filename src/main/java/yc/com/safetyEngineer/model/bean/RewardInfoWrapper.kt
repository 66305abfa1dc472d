/*
 * Declares an empty class without any properties or methods.
 */
package yc.com.safetyEngineer.model.bean

class RewardInfoWrapper
