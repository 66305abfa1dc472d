/*
 * Resumes a user-info coroutine only with a non-null UserInfo, turning a success that carries no
 * data into a failure, and maps request failures to CoroutineException.
 */
package app.repository

import app.callback.ApiCallback
import core.view.BaseView
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import yc.com.safetyEngineer.base.APP
import yc.com.safetyEngineer.exception.CoroutineException
import yc.com.safetyEngineer.model.bean.UserInfo
import yc.com.safetyEngineer.repository.BaseRepository

class UserInfoCallback(
    private val repository: BaseRepository<*>,
    ownerView: BaseView?,
    view: BaseView?,
    private val success: Continuation<UserInfo>,
    private val failure: Continuation<UserInfo>
) : ApiCallback<UserInfo>(view) {

    override fun onSuccess(result: UserInfo?, msg: String?) {
        // Example: a success with a null result resumes with CoroutineException(SUCCESS_CODE,
        // msg), so the caller receives an exception whose status is the success code. A non-null
        // result resumes normally.
        result?.also(success::resume) ?: failure.resumeWithException(CoroutineException(SUCCESS_CODE, msg))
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
