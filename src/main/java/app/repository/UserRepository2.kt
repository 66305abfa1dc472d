/*
 * Runs login, registration and user-info requests through UserApi as suspend functions. Each one
 * subscribes a callback on IoScheduler.io(), registers it with addDisposable and suspends until
 * the callback resumes. The token property is backed by Preference under the key "token" with an
 * empty default, and LoginTokenCallback writes it after a successful login.
 */
package app.repository

import app.api.UserApi
import base.util.rx.IoScheduler
import kotlin.coroutines.suspendCoroutine
import yc.com.safetyEngineer.model.bean.UserInfo
import yc.com.safetyEngineer.repository.BaseRepository
import yc.com.safetyEngineer.utils.Preference

class UserRepository2 : BaseRepository<UserApi>() {

    override fun createApi() = UserApi()

    /** 用户登录Token */
    internal var token: String by Preference("token", "")

    /**
     * Resumes with the account passed in, after any returned token has been saved.
     */
    suspend fun login(account: String, password: String) = suspendCoroutine<String> { cont ->
        api?.login(account, password)?.let { request ->
            val callback = LoginTokenCallback(this, null, null, cont, cont, this, account, password)
            request.compose(IoScheduler.io()).subscribe(callback)
            addDisposable(callback)
        }
    }

    /**
     * Resumes with the server message from the response, not its payload.
     */
    suspend fun register(account: String, password: String) = suspendCoroutine<String?> { cont ->
        api?.register(account, password)?.let { request ->
            val callback = RequestStringCallback(this, null, null, cont)
            request.compose(IoScheduler.io()).subscribe(callback)
            addDisposable(callback)
        }
    }

    suspend fun fetchUserInfo(account: String, password: String) = suspendCoroutine<UserInfo> { cont ->
        api?.getUserInfo(account, password)?.let { request ->
            val callback = UserInfoCallback(this, null, null, cont, cont)
            request.compose(IoScheduler.io()).subscribe(callback)
            addDisposable(callback)
        }
    }

}
