/*
 * Sealed set of profile results: nullable user info or a nullable text message.
 */
package app.state

import yc.com.safetyEngineer.model.bean.UserInfo

sealed class ProfileState {
    data class ProfileLoaded(val userInfo: UserInfo?) : ProfileState()
    data class ProfileMessage(val message: String?) : ProfileState()
}
