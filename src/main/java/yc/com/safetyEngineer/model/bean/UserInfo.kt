/*
 * Holds a nullable token; UserInfoManager stores it as Gson JSON.
 */
package yc.com.safetyEngineer.model.bean

class UserInfo {
    var token: String? = null
}
