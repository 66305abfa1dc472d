/*
 * Robolectric tests of SearchActivity's three search pages: each shows only titles of its own
 * search type, a failure reply shows the server's message on every page, and destroying the
 * activity ends its open searches.
 */
package app.search

import android.content.Intent
import app.main.core.base.model.BaseApi
import app.repository.awaitCondition
import app.repository.startStandIn
import app.repository.writeReply
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The launcher activity's search pages against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchPagesTest {

    @Test
    fun eachPageShowsTheResultsOfItsKind() {
        val standIn = startStandIn()
        try {
            assertEquals(
                mapOf(
                    "SearchQuestionBankFragment" to listOf("安全生产法律法规 单选题"),
                    "SearchPaperFragment" to listOf("2025 安全生产法律法规 真题卷"),
                    "SearchInformationFragment" to listOf("安全生产法律法规 修订解读"),
                ),
                showSearchPages("法律法规")
            )
            // Each page asked once for page 1 of the keyword; sorting drops the order the pages
            // ran in.
            assertEquals(
                listOf("1", "2", "3"),
                standIn.received("search/searchList").filter { it["keyword"] == "法律法规" && it["page"] == "1" }
                    .map { it["search_type"] }.sortedBy { it }
            )
        } finally {
            standIn.stop()
        }
    }

    @Test
    fun failingSearchShowsTheServerMessage() {
        val replies = Files.createTempDirectory("replies")
        // A failure reply has no data array, so the server sends it unchanged.
        writeReply(replies, "search/searchList", """{"code":5,"message":"搜索暂不可用"}""")
        val standIn = startStandIn(replies)
        try {
            // Every page shows the same single message line.
            assertEquals(listOf("搜索暂不可用"), showSearchPages("法律法规").values.distinct().single())
        } finally {
            standIn.stop()
        }
    }

    @Test
    fun closingThePagesDropsTheirSearches() {
        // A bare socket on the base URL's port accepts connections but never replies, so each
        // search stays waiting.
        val server = ServerSocket(URI(System.getProperty(BaseApi.BASE_URL_PROPERTY)).port, 50, InetAddress.getLoopbackAddress())
        val searches = CopyOnWriteArrayList<Socket>()
        thread(isDaemon = true) { while (!server.isClosed) runCatching { searches += server.accept() } }
        try {
            val intent = Intent().putExtra(SearchActivity.KEYWORD, "法律法规")
            val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup()
            // Wait until at least one search has connected.
            assertTrue(awaitCondition { searches.isNotEmpty() })
            // Destroying the activity takes down the pages and their searches.
            activity.pause().stop().destroy()
            searches.forEach { search ->
                search.soTimeout = 3000
                val request = search.getInputStream()
                // Reading to end of stream succeeds only once the app closes its side; a search
                // still open hits the 3000 ms timeout and the read throws, failing the test.
                while (request.read() != -1) Unit
            }
        } finally {
            // Closing the server socket also ends the accept loop.
            server.close()
            searches.forEach { it.close() }
        }
    }
}
