/*
 * Holds a non-null token string that starts out empty.
 */
package yc.com.safetyEngineer.model.bean

class UserToken {
    var token: String = ""
}
