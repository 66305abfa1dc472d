/*
 * An empty class; it declares no properties and no behavior.
 */
package yc.com.safetyEngineer.model.bean

class OrderParamsInfo
