/*
 * A lazily created singleton that keeps the token and the Gson JSON of a UserInfo through
 * Preference delegates. getToken returns an empty string when nothing is stored, and clear resets
 * both entries to empty strings.
 */
package yc.com.safetyEngineer.utils

import com.google.gson.Gson
import yc.com.safetyEngineer.model.bean.UserInfo

/** 本地保存的登录信息：Token 和用户信息 */
class UserInfoManager private constructor() {

    private var storedToken: String by Preference("token", "")
    private var storedUserInfo: String by Preference("user_info", "")

    fun getToken() = storedToken

    fun saveUserInfo(userInfo: UserInfo) {
        storedUserInfo = Gson().toJson(userInfo)
    }

    /** 退出登录：清除 Token 和用户信息 */
    fun clear() {
        storedToken = ""
        storedUserInfo = ""
    }

    companion object {
        val instance by lazy { UserInfoManager() }
    }
}
