/*
 * Carries one page of subject notes back to a suspended coroutine, resuming with the list on
 * success and with a CoroutineException on failure, after calling loginOut when the error is a
 * token mismatch.
 */
package app.repository

import net.callback.ApiCallback
import net.request.RequestTag
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import yc.com.safetyEngineer.base.APP
import yc.com.safetyEngineer.exception.CoroutineException
import yc.com.safetyEngineer.model.bean.SubjectNoteInfo
import yc.com.safetyEngineer.repository.BaseRepository

/**
 * SubjectRepository hands in one continuation twice, so the base class must call one handler once
 * per response.
 */
class NoteListCallback(
    val repository: BaseRepository<*>,
    requestTag: RequestTag?,
    callbackTag: RequestTag?,
    val successContinuation: Continuation<List<SubjectNoteInfo>?>,
    val errorContinuation: Continuation<List<SubjectNoteInfo>?>
) : ApiCallback<List<SubjectNoteInfo>>(callbackTag) {
    override fun onSuccess(data: List<SubjectNoteInfo>?, message: String?) {
        successContinuation.resume(data)
    }

    override fun onError(code: Int, message: String?) {
        // 令牌不一致时清除令牌并重试，其余错误交给协程抛出
        if (code == 0 && message?.contains("Token不同") == true) {
            APP.instance.kickOfflineInfoUpdate(true)
            repository.loginOut()
            errorContinuation.resumeWithException(CoroutineException(code, message))
        } else {
            errorContinuation.resumeWithException(
                CoroutineException(code, message)
            )
        }
    }

}
