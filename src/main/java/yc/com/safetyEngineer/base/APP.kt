/*
 * Application that publishes itself as APP.instance in onCreate, so reading instance earlier
 * throws; it holds the kicked-offline flag and opens its Room database on first access.
 */
package yc.com.safetyEngineer.base

import android.app.Application
import androidx.room.Room
import app.database.AppDatabase

class APP : Application() {

    /** 账号在别处登录，被服务器踢下线 */
    var kickedOffline = false
        private set

    /** 应用唯一的本地数据库 */
    val database by lazy { Room.databaseBuilder(this, AppDatabase::class.java, "safety_engineer.db").build() }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    fun kickOfflineInfoUpdate(kicked: Boolean) {
        kickedOffline = kicked
    }

    companion object {
        lateinit var instance: APP
            private set
    }
}
