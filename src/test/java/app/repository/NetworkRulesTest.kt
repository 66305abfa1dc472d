/*
 * Robolectric tests of how failures reach the caller: each call in calls must end in a
 * CoroutineException with the server's code and message, a dropped connection must give
 * NETWORK_ERROR_CODE, a success reply without data must still end the call, and a token-mismatch
 * reply must mark the app kicked offline and clear the saved login.
 */
package app.repository

import app.callback.ApiCallback
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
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
    /**
     * The server reads this folder on every request, so files written mid-test change the next
     * reply; until then every path answers NO_REPLY_CODE.
     */
    private val standIn = startStandIn(replies)

    @After
    fun stopStandIn() = standIn.stop()

    /** One call of each family: app.callback and net.callback, each in a repository's own callback and in a shared one; and the two string requests. */
    private val calls = listOf<Pair<String, suspend () -> Any?>>(
        "user/orderList" to { OrderRepository().getOrders(1, 20) },
        "news/newsInfo" to { NewsRepository().fetchNews("7") },
        "topic/notesList" to { SubjectRepository().fetchNotes("5", 1, 20) },
        "search/upversion" to { VersionRepository().fetchVersionInfo() },
        "user/sendsms" to { UserRepository().requestToken("13900000000", "login", true) },
        "user/sendsms" to { UserRepository2().register("13800000000", "5678") },
    )

    /** Runs the call, waiting at most five seconds, and checks that it ends in CoroutineException(code, message). */
    private fun assertThrows(code: Int, message: String?, call: suspend () -> Any?) = runBlocking {
        try {
            // Runs the call on Dispatchers.IO, off the Robolectric main thread; a call that never
            // resumes times out with a different exception, which fails the test instead of
            // hanging it.
            withTimeout(5000) { CoroutineScope(Dispatchers.IO).async { call() }.await() }
            fail("no CoroutineException")
        } catch (e: CoroutineException) {
            assertEquals(code, e.code)
            assertEquals(message, e.message)
        }
    }

    @Test
    fun failureCodeReachesCallerAsCoroutineException() {
        // With no reply files, each path answers NO_REPLY_CODE and the message no reply for plus
        // the path, e.g. no reply for news/newsInfo.
        calls.forEach { (path, call) -> assertThrows(BackendStandIn.NO_REPLY_CODE, "no reply for $path", call) }
    }

    @Test
    fun transportErrorReachesCallerAsCoroutineException() {
        // Stopping the server first makes the connection itself fail.
        standIn.stop()
        try {
            runBlocking { OrderRepository().getOrders(1, 20) }
            fail("no CoroutineException")
        } catch (e: CoroutineException) {
            assertEquals(ApiCallback.NETWORK_ERROR_CODE, e.code)
        }
    }

    @Test
    fun successWithoutDataStillEndsTheCall() {
        // Code 1 and a message but no data, for every path these calls reach.
        listOf("user/codelogin", "user/verifyMobile", "user/myUserInfo", "news/newsInfo").forEach { writeReply(replies, it, """{"code":1,"message":"ok"}""") }
        // login ends normally with the account despite no data; the calls below must throw
        // instead.
        assertEquals("13800000000", runBlocking { withTimeout(5000) { CoroutineScope(Dispatchers.IO).async { UserRepository2().login("13800000000", "1234") }.await() } })
        assertThrows(ApiCallback.SUCCESS_CODE, "ok") { UserRepository2().fetchUserInfo("13800000000", "1234") }
        assertThrows(ApiCallback.SUCCESS_CODE, "ok") { UserRepository().getUserInfo() }
        assertThrows(ApiCallback.SUCCESS_CODE, "ok") { NewsRepository().fetchNews("7") }
    }

    @Test
    fun tokenMismatchKicksOfflineAndClearsLogin() {
        calls.forEach { (path, call) ->
            writeReply(replies, path, """{"code":0,"message":"Token不同"}""")
            // Reset before each call, so each path must set the flag and clear the login by
            // itself.
            APP.instance.kickOfflineInfoUpdate(false)
            UserRepository().token = "token-old"
            UserInfoManager.instance.saveUserInfo(UserInfo())
            assertThrows(0, "Token不同", call)
            assertTrue(path, APP.instance.kickedOffline)
            // Afterwards both the stored user and the token read as empty strings, not null.
            assertEquals(path, "", storedUser())
            assertEquals(path, "", UserInfoManager.instance.getToken())
        }
    }
}
