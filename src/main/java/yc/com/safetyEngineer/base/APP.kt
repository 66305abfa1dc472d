package yc.com.safetyEngineer.base

import android.app.Application

class APP : Application() {

    /** 账号在别处登录，被服务器踢下线 */
    var kickedOffline = false
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    fun kickOfflineInfoUpdate(kicked: Boolean) {
        kickedOffline = kicked
    }

    fun forceLogout(kicked: Boolean) = kickOfflineInfoUpdate(kicked)

    fun clearTokenOnLogout(kicked: Boolean) = kickOfflineInfoUpdate(kicked)

    companion object {
        lateinit var instance: APP
            private set

        val session get() = instance

        val tokenStoreController get() = instance

        fun setTokenExpired(expired: Boolean) = instance.kickOfflineInfoUpdate(expired)
    }
}
