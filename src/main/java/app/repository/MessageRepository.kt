/*
 * Wraps two RxJava message requests, one by id and one for the whole list, as suspend functions.
 * Each function suspends on suspendCoroutine until its ApiCallback resumes it once. On success the
 * callback's data, which may be null, is returned unchanged. On failure the caller gets a
 * CoroutineException carrying the code and message. When api is null the ?. chain stops before
 * subscribing, so no callback runs and nothing here resumes the continuation.
 */
package app.repository

import app.api.MessageApi
import app.callback.ApiCallback
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import yc.com.safetyEngineer.base.APP
import yc.com.safetyEngineer.exception.CoroutineException
import yc.com.safetyEngineer.model.bean.MessageInfo
import yc.com.safetyEngineer.repository.BaseRepository

class MessageRepository : BaseRepository<MessageApi>() {

    override fun createApi() = MessageApi()

    /**
     * The id may be null and is passed to getMessage unchanged; the result is null when the
     * response carried no data.
     */
    suspend fun getMessageInfo(
        id: Int?
    ) = suspendCoroutine<MessageInfo?> { continuation ->
        api?.getMessage(id)
            ?.subscribeOn(Schedulers.io())
            ?.subscribeWith(object : ApiCallback<MessageInfo>(null) {

                override fun onSuccess(data: MessageInfo?, message: String?) {
                    continuation.resume(data)
                }

                override fun onFailure(code: Int, message: String?) {
                    when {
                        // Both tests must pass. A null message makes the contains call yield null,
                        // which is not equal to true, so it falls to else. Both side-effect calls
                        // return before the exception is resumed into the caller.
                        code == 0 && message?.contains("Token不同") == true -> {
                            APP.instance.kickOfflineInfoUpdate(true)
                            loginOut()
                            continuation.resumeWithException(CoroutineException(code, message))
                        }
                        else -> {
                            continuation.resumeWithException(CoroutineException(code, message))
                        }
                    }
                }

            })?.autoDispose()
    }

    /**
     * Follows the same pattern as getMessageInfo; an empty list and a null list are both returned
     * as they are.
     */
    suspend fun getMessages() = suspendCoroutine<List<MessageInfo>?> { continuation ->
        api?.getMessageList()
            ?.subscribeOn(Schedulers.io())
            ?.subscribeWith(object : ApiCallback<List<MessageInfo>>(null) {

                override fun onSuccess(data: List<MessageInfo>?, message: String?) {
                    continuation.resume(data)
                }

                override fun onFailure(code: Int, message: String?) {
                    when {
                        code == 0 && message?.contains("Token不同") == true -> {
                            APP.instance.kickOfflineInfoUpdate(true)
                            loginOut()
                            continuation.resumeWithException(CoroutineException(code, message))
                        }
                        else -> {
                            continuation.resumeWithException(CoroutineException(code, message))
                        }
                    }
                }

            })?.autoDispose()
    }
}
