/*
 * Turns the user endpoints into suspend functions. Each one subscribes an RxJava call on the io
 * scheduler and suspends until its ApiCallback resumes once. Login and SMS-code responses write
 * their token into the persisted token property. getUserInfo instead takes the token from
 * UserInfoManager, attaches it to the profile and saves the profile there. Every failure resumes
 * with a CoroutineException, and a code-0 failure carrying the marker text first runs the offline
 * and logout calls. When api is null nothing is subscribed and the continuation is not resumed
 * here.
 */
package app.repository

import app.api.UserApi
import app.callback.ApiCallback
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import yc.com.safetyEngineer.base.APP
import yc.com.safetyEngineer.exception.CoroutineException
import yc.com.safetyEngineer.model.bean.UserInfo
import yc.com.safetyEngineer.model.bean.UserToken
import yc.com.safetyEngineer.repository.BaseRepository
import yc.com.safetyEngineer.utils.Preference
import yc.com.safetyEngineer.utils.UserInfoManager

class UserRepository : BaseRepository<UserApi>() {

    /**
     * Reads and writes go through the Preference delegate under the key "token", with "" as its
     * default, so the value is kept outside this object's fields.
     */
    var token: String by Preference("token", "")

    override fun createApi() = UserApi()

    /**
     * Success yields null whether or not a token came back, so callers learn of success only by
     * not getting an exception.
     */
    suspend fun login(
        account: String,
        password: String
    ) = suspendCoroutine<Unit?> { continuation ->
        api?.login(account, password)
            ?.subscribeOn(Schedulers.io())
            ?.subscribeWith(object : ApiCallback<UserToken>(null) {

                override fun onSuccess(data: UserToken?, message: String?) {
                    // A null body leaves the stored token untouched rather than clearing it.
                    data?.let {
                        token = it.token
                    }
                    continuation.resume(null)
                }

                override fun onFailure(code: Int, message: String?) {
                    when {
                        // Both tests must pass, because a null message makes the contains call
                        // null, which is not true. The two side-effect calls finish before the
                        // exception reaches the caller.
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
     * Unlike the other calls, the result type here is non-null. A success with no body is
     * therefore turned into a failure below instead of resuming null.
     */
    suspend fun getUserInfo() = suspendCoroutine<UserInfo> { continuation ->
        api?.getUserInfo()
            ?.subscribeOn(Schedulers.io())
            ?.subscribeWith(object : ApiCallback<UserInfo>(null) {
                override fun onSuccess(data: UserInfo?, message: String?) {
                    data?.let {
                        // The token comes from UserInfoManager, not from the token property above.
                        // It is set before saving so that the stored profile carries it.
                        it.token = UserInfoManager.instance.getToken()
                        UserInfoManager.instance.saveUserInfo(it)
                        continuation.resume(it)
                    } ?: continuation.resumeWithException(CoroutineException(SUCCESS_CODE, message))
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

    suspend fun logout() = suspendCoroutine<Any?> { continuation ->
        api?.logout()
            ?.subscribeOn(Schedulers.io())
            ?.subscribeWith(object : ApiCallback<String>(null) {
                // The body is ignored; resuming null only signals that the call completed.
                override fun onSuccess(data: String?, message: String?) {
                    continuation.resume(null)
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

    /**
     * Behaves like login: when the SMS-code response carries a token, it overwrites the stored
     * token, and the call resumes null.
     */
    suspend fun getSmsCode(phone: String) = suspendCoroutine<Any?> { continuation ->
        api?.getSmsCode(phone)
            ?.subscribeOn(Schedulers.io())
            ?.subscribeWith(object : ApiCallback<UserToken>(null) {
                override fun onSuccess(data: UserToken?, message: String?) {
                    data?.let {
                        token = it.token
                    }
                    continuation.resume(null)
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

    /**
     * mobile, sendType and isAddCommon are passed to requestToken unchanged.
     */
    suspend fun requestToken(
        mobile: String,
        sendType: String,
        isAddCommon:Boolean
    ) = suspendCoroutine<String?> { continuation ->
        api?.requestToken(mobile, sendType,isAddCommon)
            ?.subscribeOn(Schedulers.io())
            ?.subscribeWith(object : ApiCallback<String>(null) {
                // The result is the response message, not the data, and the data is discarded. A
                // null message therefore gives a null result even on success.
                override fun onSuccess(data: String?, message: String?) {
                    continuation.resume(message)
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
