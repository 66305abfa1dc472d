/*
 * Completes a string-request coroutine through a single continuation, which receives either the
 * success message or the failure exception.
 */
package app.repository

import app.callback.ApiCallback
import core.view.BaseView
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import yc.com.safetyEngineer.base.APP
import yc.com.safetyEngineer.exception.CoroutineException
import yc.com.safetyEngineer.repository.BaseRepository

class RequestStringCallback(
    private val repository: BaseRepository<*>,
    ownerView: BaseView?,
    view: BaseView?,
    private val success: Continuation<String?>
) : ApiCallback<String>(view) {

    // resumes with the server message, not with the payload
    override fun onSuccess(result: String?, msg: String?) = success.resume(msg)

    override fun onFailure(status: Int, msg: String?) {
        // the server reports that the token no longer matches
        if (status == 0 && msg != null && msg.contains("Token不同")) {
            APP.instance.kickOfflineInfoUpdate(true)
            repository.loginOut()
        }
        // Here the logout check only adds side effects. Every failure, token-related or not, ends
        // in this one resumeWithException with the status and message.
        success.resumeWithException(CoroutineException(status, msg))
    }
}
