/*
 * Wraps two NewsDetailApi requests, one news item by objectId and the latest news list, as suspend
 * functions. Each function suspends the caller, builds the Rx request through api, applies
 * IoScheduler.io(), subscribes a private callback that holds the caller's continuation, and then
 * passes that callback to addDisposable. The callback resumes the coroutine with the data. It
 * instead throws a CoroutineException when the data is null or the request reports an error, and
 * an error with code 0 whose message contains Token不同 also runs the offline-kick update and
 * loginOut first.
 */
package app.repository

import app.api.NewsDetailApi
import base.util.rx.IoScheduler
import net.callback.ApiCallback
import net.request.RequestTag
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import yc.com.safetyEngineer.base.APP
import yc.com.safetyEngineer.exception.CoroutineException
import yc.com.safetyEngineer.model.bean.NewsInfo
import yc.com.safetyEngineer.repository.BaseRepository

/**
 * 获取最新动态相关的仓库类
 */
class NewsRepository : BaseRepository<NewsDetailApi>() {

    /**
     * Supplies a new NewsDetailApi to BaseRepository.
     */
    override fun createApi()= NewsDetailApi()

    /**
     * 挂起函数：获取动态详情
     */
    suspend fun fetchNews(objectId: String): NewsInfo {
        // The same continuation is passed as both successContinuation and errorContinuation, so
        // whichever of onSuccess or onError fires ends the suspension with either a NewsInfo or a
        // thrown CoroutineException.
        return suspendCoroutine { continuation ->
            api?.getNewsDetail(objectId)?.compose(IoScheduler.io())?.let { request ->
                val callback = NewsCallback(this, successContinuation = continuation, errorContinuation = continuation)
                request.subscribe(callback)
                // The callback is registered through addDisposable only after subscribe has been
                // called on it.
                addDisposable(callback)
            }
        }
    }

    /**
     * 挂起函数：获取最新动态
     */
    suspend fun fetchNewsList(): List<NewsInfo> {
        // Works the same way as fetchNews, except the request comes from getLatestNews and the
        // result is the whole list.
        return suspendCoroutine { continuation ->
            api?.getLatestNews()?.compose(IoScheduler.io())?.let { request ->
                val callback = NewsListCallback(this, successContinuation = continuation, errorContinuation = continuation)
                request.subscribe(callback)
                addDisposable(callback)
            }
        }
    }

    /**返回信息
     */
    private class NewsListCallback(private val repository: NewsRepository,
                                           requestTag: RequestTag? = null,
                                           callbackTag: RequestTag? = null,
                                           private val successContinuation: Continuation<List<NewsInfo>>,
                                           private val errorContinuation: Continuation<List<NewsInfo>>)
        : ApiCallback<List<NewsInfo>>(callbackTag) {

        override fun onSuccess(responseData: List<NewsInfo>?, message: String?) {
            // A non-null list resumes the caller even when it is empty; only a null payload fails,
            // with SUCCESS_CODE and the server message.
            responseData?.let(successContinuation::resume) ?: errorContinuation.resumeWithException(CoroutineException(SUCCESS_CODE, message))

        }

        override fun onError(errorCode: Int, errorMsg: String?) {
            // Only code 0 with a non-null message containing the token marker takes this branch;
            // code 0 with a null message, or any other code, goes to the plain failure below.
            if (errorCode == 0 && errorMsg != null && errorMsg.contains("Token不同")) { //token不同
                APP.instance.kickOfflineInfoUpdate(true)
                repository.loginOut()
                // After logging out, the caller still receives the exception, so callers must
                // handle this failure as well.
                errorContinuation.resumeWithException(CoroutineException(errorCode, errorMsg))

            } else {
                errorContinuation.resumeWithException(CoroutineException(errorCode, errorMsg))
            }
        }

    }

    /**返回信息
     */
    private class NewsCallback(private val repository: NewsRepository,
                                       requestTag: RequestTag? = null,
                                       callbackTag: RequestTag? = null,
                                       private val successContinuation: Continuation<NewsInfo>,
                                       private val errorContinuation: Continuation<NewsInfo>)
        : ApiCallback<NewsInfo>(callbackTag) {

        override fun onSuccess(responseData: NewsInfo?, message: String?) {
            // Does what NewsListCallback does, but for a single NewsInfo: a null item fails the
            // fetch with SUCCESS_CODE instead of resuming.
            responseData?.let(successContinuation::resume) ?: errorContinuation.resumeWithException(CoroutineException(SUCCESS_CODE, message))

        }

        override fun onError(errorCode: Int, errorMsg: String?) {
            if (errorCode == 0 && errorMsg != null && errorMsg.contains("Token不同")) { //token不同
                APP.instance.kickOfflineInfoUpdate(true)
                repository.loginOut()
                errorContinuation.resumeWithException(CoroutineException(errorCode, errorMsg))

            } else {
                errorContinuation.resumeWithException(CoroutineException(errorCode, errorMsg))
            }
        }

    }


}
