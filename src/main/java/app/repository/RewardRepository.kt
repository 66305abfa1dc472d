/*
 * Exposes one paged RewardApi request as a suspend function that returns a RewardInfoWrapper. The
 * function subscribes a RewardCallback to the request, which runs on IoScheduler.io(), and
 * registers that callback through addDisposable. The callback resumes with the wrapper, or throws
 * a CoroutineException when the wrapper is null or an error arrives; code 0 with Token不同 in the
 * message also triggers the offline update and loginOut.
 */
package app.repository

import app.api.RewardApi
import base.util.rx.IoScheduler
import net.callback.ApiCallback
import net.request.RequestTag
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import yc.com.safetyEngineer.base.APP
import yc.com.safetyEngineer.exception.CoroutineException
import yc.com.safetyEngineer.model.bean.RewardInfoWrapper
import yc.com.safetyEngineer.repository.BaseRepository

/**
 * 获取悬赏相关的仓库类
 */
class RewardRepository : BaseRepository<RewardApi>() {

    /**
     * Supplies a new RewardApi to BaseRepository.
     */
    override fun createApi()= RewardApi()

    /**
     * 挂起函数：获取信息
     */
    suspend fun fetchRewardInfo(pageIndex: Int, pageSize: Int): RewardInfoWrapper {
        // pageIndex and pageSize are passed to getRewardInfo unchanged; the single continuation
        // serves both the success path and the error path of RewardCallback.
        return suspendCoroutine { continuation ->
            api?.getRewardInfo(pageIndex, pageSize)?.compose(IoScheduler.io())?.let { request ->
                val callback = RewardCallback(this, successContinuation = continuation, errorContinuation = continuation)
                request.subscribe(callback)
                addDisposable(callback)
            }
        }
    }

    /**
     * 接口
     */
    private class RewardCallback(private val repository: RewardRepository,
                                           requestTag: RequestTag? = null,
                                           callbackTag: RequestTag? = null,
                                           private val successContinuation: Continuation<RewardInfoWrapper>,
                                           private val errorContinuation: Continuation<RewardInfoWrapper>)
        : ApiCallback<RewardInfoWrapper>(callbackTag) {

        override fun onSuccess(responseData: RewardInfoWrapper?, message: String?) {
            // A null wrapper becomes a CoroutineException with SUCCESS_CODE rather than a null
            // result.
            responseData?.let(successContinuation::resume) ?: errorContinuation.resumeWithException(CoroutineException(SUCCESS_CODE, message))

        }

        override fun onError(errorCode: Int, errorMsg: String?) {
            // Only code 0 with a non-null message containing the marker logs the user out; in both
            // branches the caller receives the same exception.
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
