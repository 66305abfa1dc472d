/*
 * Turns two PayApi requests, the pay subject for an objectId and the order parameters for a
 * purchase, into suspend functions. Each function suspends, builds the Rx request from api,
 * applies IoScheduler.io(), subscribes a callback that holds the caller's continuation, and then
 * hands the callback to addDisposable. The two callbacks share the same rules: they resume with
 * the data, fail with a CoroutineException carrying SUCCESS_CODE when the data is null, and fail
 * with the server's code and message on error. Code 0 with a message containing Token不同 first
 * calls kickOfflineInfoUpdate(true) and loginOut.
 */
package app.repository

import app.api.PayApi
import base.util.rx.IoScheduler
import net.callback.ApiCallback
import net.request.RequestTag
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import yc.com.safetyEngineer.base.APP
import yc.com.safetyEngineer.exception.CoroutineException
import yc.com.safetyEngineer.model.bean.OrderParamsInfo
import yc.com.safetyEngineer.model.bean.PaySubjectInfo
import yc.com.safetyEngineer.repository.BaseRepository

/**
 * 支付相关的仓库类
 */
class PayRepository : BaseRepository<PayApi>() {

    /**
     * Unlike the other repositories, this one declares a nullable PayApi return type, but it
     * always returns a new instance.
     */
    override fun createApi(): PayApi? {
        return PayApi()
    }

    /**
     * 挂起函数：获取支付标题
     */
    suspend fun fetchPaySubject(objectId: String): PaySubjectInfo {
        // Suspends until PaySubjectCallback resumes the continuation, which is passed in both its
        // success and its error role.
        return suspendCoroutine { continuation ->
            api?.getPaySubject(objectId)?.compose(IoScheduler.io())?.let { request ->
                val callback = PaySubjectCallback(this, successContinuation = continuation, errorContinuation = continuation)
                request.subscribe(callback)
                // The callback is handed to addDisposable after subscription.
                addDisposable(callback)
            }
        }
    }

    /**
     * 挂起函数：获取订单参数
     */
    suspend fun fetchOrderParams(objectId: String, payType: Int?, montage: Int): OrderParamsInfo {
        // payType may be null and is forwarded unchanged, together with montage, to
        // getOrderParams; the suspension ends only through OrderParamsCallback.
        return suspendCoroutine { continuation ->
            api?.getOrderParams(objectId, payType, montage)?.compose(IoScheduler.io())?.let { request ->
                val callback = OrderParamsCallback(this, successContinuation = continuation, errorContinuation = continuation)
                request.subscribe(callback)
                addDisposable(callback)
            }
        }
    }



    /**
     * 支付标题接口
     */
    private class PaySubjectCallback(private val repository: PayRepository,
                                     requestTag: RequestTag? = null,
                                     callbackTag: RequestTag? = null,
                                     private val successContinuation: Continuation<PaySubjectInfo>,
                                     private val errorContinuation: Continuation<PaySubjectInfo>)
        : ApiCallback<PaySubjectInfo>(callbackTag) {

        override fun onSuccess(responseData: PaySubjectInfo?, message: String?) {
            // A null PaySubjectInfo is reported as a CoroutineException with SUCCESS_CODE, so
            // callers never receive null.
            responseData?.let(successContinuation::resume) ?: errorContinuation.resumeWithException(CoroutineException(SUCCESS_CODE, message))

        }

        override fun onError(errorCode: Int, errorMsg: String?) {
            // The logout path requires both errorCode 0 and a non-null message containing the
            // marker text; every other error only throws.
            if (errorCode == 0 && errorMsg != null && errorMsg.contains("Token不同")) { //token不同
                APP.instance.kickOfflineInfoUpdate(true)
                repository.loginOut()
                // Logging out does not replace the failure: the caller still gets the
                // CoroutineException afterwards.
                errorContinuation.resumeWithException(CoroutineException(errorCode, errorMsg))

            } else {
                errorContinuation.resumeWithException(CoroutineException(errorCode, errorMsg))
            }
        }

    }


    /**
     * 订单参数接口
     */
    private class OrderParamsCallback(private val repository: PayRepository,
                                      requestTag: RequestTag? = null,
                                      callbackTag: RequestTag? = null,
                                      private val successContinuation: Continuation<OrderParamsInfo>,
                                      private val errorContinuation: Continuation<OrderParamsInfo>)
        : ApiCallback<OrderParamsInfo>(callbackTag) {

        override fun onSuccess(responseData: OrderParamsInfo?, message: String?) {
            // A null OrderParamsInfo fails the call with SUCCESS_CODE and the accompanying
            // message.
            responseData?.let(successContinuation::resume) ?: errorContinuation.resumeWithException(CoroutineException(SUCCESS_CODE, message))

        }

        override fun onError(errorCode: Int, errorMsg: String?) {
            // Uses the same token check as PaySubjectCallback: code 0 plus the marker triggers the
            // offline update and loginOut before throwing.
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
