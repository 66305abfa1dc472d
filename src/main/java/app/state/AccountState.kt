/*
 * Sealed result type for account operations, so a when over it can cover all three cases
 * exhaustively.
 */
package app.state

import yc.com.safetyEngineer.model.bean.UserInfo

sealed class AccountState {
    class AccountLoaded(val userInfo: UserInfo?) : AccountState()

    data class AccountNameUpdated(val name: String?) : AccountState()

    data class AccountError(val message: String?) : AccountState()
}
