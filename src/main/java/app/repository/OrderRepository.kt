/*
 * Exposes the order-list request as a suspend function. It subscribes the RxJava call on the io
 * scheduler and suspends until the ApiCallback resumes it once. On success it returns the list; on
 * failure it throws a CoroutineException. A code-0 failure whose message holds the marker text
 * also runs the offline and logout calls before throwing.
 */
package app.repository

import app.api.OrderApi
import app.callback.ApiCallback
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import yc.com.safetyEngineer.base.APP
import yc.com.safetyEngineer.exception.CoroutineException
import yc.com.safetyEngineer.model.bean.OrderInfo
import yc.com.safetyEngineer.repository.BaseRepository

class OrderRepository : BaseRepository<OrderApi>() {

    override fun createApi() = OrderApi()

    /**
     * startFields and endFields are passed to getOrders unchanged; no range check is made here.
     */
    suspend fun getOrders(
        startFields: Int,
        endFields: Int
    ) = suspendCoroutine<List<OrderInfo>?> { continuation ->
        api?.getOrders(startFields, endFields)
            ?.subscribeOn(Schedulers.io())
            ?.subscribeWith(object : ApiCallback<List<OrderInfo>>(null) {

                override fun onSuccess(data: List<OrderInfo>?, message: String?) {
                    continuation.resume(data)
                }

                override fun onFailure(code: Int, message: String?) {
                    when {
                        // Only a code of 0 together with a non-null message that contains the
                        // marker text takes this branch.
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
