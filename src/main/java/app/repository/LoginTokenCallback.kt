/*
 * Completes a login coroutine. On success it stores the returned token in the user repository's
 * token property and resumes with the account name, not the token. On failure it resumes with a
 * CoroutineException, first triggering the offline notice and logout when status 0 carries the
 * token marker.
 */
package app.repository

import app.callback.ApiCallback
import core.view.BaseView
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import yc.com.safetyEngineer.base.APP
import yc.com.safetyEngineer.exception.CoroutineException
import yc.com.safetyEngineer.model.bean.UserToken
import yc.com.safetyEngineer.repository.BaseRepository

class LoginTokenCallback(
    private val repository: BaseRepository<*>,
    ownerView: BaseView?,
    view: BaseView?,
    private val success: Continuation<String>,
    private val failure: Continuation<String>,
    private val userRepository: UserRepository2,
    private val account: String,
    password: String
) : ApiCallback<UserToken>(view) {

    override fun onSuccess(result: UserToken?, msg: String?) {
        // A null UserToken leaves the stored token unchanged, yet the login still resumes with the
        // account.
        result?.also {
            userRepository.token = it.token
        }
        success.resume(account)
    }

    override fun onFailure(status: Int, msg: String?) {
        // the server reports that the token no longer matches
        if (status == 0 && msg != null && msg.contains("Token不同")) {
            APP.instance.kickOfflineInfoUpdate(true)
            repository.loginOut()
            failure.resumeWithException(CoroutineException(status, msg))
        } else {
            failure.resumeWithException(CoroutineException(status, msg))
        }
    }
}
