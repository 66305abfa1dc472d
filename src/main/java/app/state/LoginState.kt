/*
 * Sealed login lifecycle: idle, messages, failure with a code, cancellation, success, logout and
 * number-login changes.
 */
package app.state

import yc.com.safetyEngineer.model.bean.UserInfo

sealed class LoginState {
    data object Idle : LoginState()

    data class LoginMessage(val message: String?) : LoginState()

    class LoginFailure(val code: Int, val message: String?) : LoginState()

    data object Cancelled : LoginState()

    class LoginSuccess(val info : UserInfo?) : LoginState()

    data object LoggedOut : LoginState()

    /**
     * Nests a NumLoginState, so number-login updates pass through this same type.
     */
    data class NumLoginChanged(val numLoginState: NumLoginState) : LoginState()
}
