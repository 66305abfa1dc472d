/*
 * Same coroutine bridge as for exercise lists, used by the keyed exercise query: the list,
 * possibly null, resumes the caller, and errors resume it with a CoroutineException holding the
 * server code and message.
 */
package app.repository

import net.callback.ApiCallback
import net.request.RequestTag
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import yc.com.safetyEngineer.base.APP
import yc.com.safetyEngineer.exception.CoroutineException
import yc.com.safetyEngineer.model.bean.SubjectExerciseInfo
import yc.com.safetyEngineer.repository.BaseRepository

class KeyedExerciseListCallback(
    val repository: BaseRepository<*>,
    requestTag: RequestTag?,
    callbackTag: RequestTag?,
    val successContinuation: Continuation<List<SubjectExerciseInfo>?>,
    val errorContinuation: Continuation<List<SubjectExerciseInfo>?>
) : ApiCallback<List<SubjectExerciseInfo>>(callbackTag) {
    /**
     * An empty list passes through unchanged; no filtering happens here.
     */
    override fun onSuccess(data: List<SubjectExerciseInfo>?, message: String?) {
        successContinuation.resume(data)
    }

    /**
     * Both branches throw the same exception; the token branch differs only by the two side
     * effects run before it.
     */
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
