package app.search

import app.repository.startStandIn
import app.repository.writeReply
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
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
        writeReply(replies, "search/searchList", """{"code":5,"message":"搜索暂不可用"}""")
        val standIn = startStandIn(replies)
        try {
            assertEquals(listOf("搜索暂不可用"), showSearchPages("法律法规").values.distinct().single())
        } finally {
            standIn.stop()
        }
    }
}
