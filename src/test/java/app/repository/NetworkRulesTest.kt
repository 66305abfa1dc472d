package app.repository

import app.callback.ApiCallback
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import backend.BackendStandIn
import yc.com.safetyEngineer.base.APP
import yc.com.safetyEngineer.exception.CoroutineException
import yc.com.safetyEngineer.model.bean.UserInfo
import yc.com.safetyEngineer.utils.UserInfoManager

/** The rules every network job rests on, through one call of each callback family. */
@RunWith(RobolectricTestRunner::class)
class NetworkRulesTest {

    private val replies = Files.createTempDirectory("replies")
    private val standIn = startStandIn(replies)

    @After
    fun stopStandIn() = standIn.stop()

    /** One call of each family: app.callback, http.callback, net.callback, core.callback. */
    private val calls = mapOf<String, suspend () -> Any?>(
        "user/orderList" to { OrderRepository().getOrders(1, 20) },
        "news/newsInfo" to { NewsRepository().fetchNews("7") },
        "topic/notesList" to { SubjectRepository().fetchNotes("5", 1, 20) },
        "search/upversion" to { VersionRepository().fetchVersionInfo() },
    )

    private fun assertThrows(code: Int, message: String?, call: suspend () -> Any?) = runBlocking {
        try {
            call()
            fail("no CoroutineException")
        } catch (e: CoroutineException) {
            assertEquals(code, e.code)
            assertEquals(message, e.message)
        }
    }

    @Test
    fun failureCodeReachesCallerAsCoroutineException() {
        calls.forEach { (path, call) -> assertThrows(BackendStandIn.NO_REPLY_CODE, "no reply for $path", call) }
    }

    @Test
    fun transportErrorReachesCallerAsCoroutineException() {
        standIn.stop()
        try {
            runBlocking { OrderRepository().getOrders(1, 20) }
            fail("no CoroutineException")
        } catch (e: CoroutineException) {
            assertEquals(ApiCallback.NETWORK_ERROR_CODE, e.code)
        }
    }

    @Test
    fun tokenMismatchKicksOfflineAndClearsLogin() {
        calls.forEach { (path, call) ->
            writeReply(replies, path, """{"code":0,"message":"Token不同"}""")
            APP.instance.kickOfflineInfoUpdate(false)
            UserRepository().token = "token-old"
            UserInfoManager.instance.saveUserInfo(UserInfo())
            val pending = CoroutineScope(Dispatchers.IO).async { call() }
            assertTrue(path, awaitCondition { APP.instance.kickedOffline && storedUser() == "" })
            assertEquals(path, "", UserInfoManager.instance.getToken())
            Thread.sleep(100)
            assertFalse(path, pending.isCompleted)
        }
    }
}
