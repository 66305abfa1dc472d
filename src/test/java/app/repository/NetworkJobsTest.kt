/*
 * Robolectric tests that run each network call of the repositories and api classes against a local
 * HTTP server on the base URL's port, then check the parsed reply and the form fields the server
 * recorded for that path. The server answers each path with its JSON file from
 * stubs/backend/replies and, for search/searchList, filters that file by keyword and search_type.
 * Since fields returns only the latest request to a path, each field check must follow the call it
 * is meant to check.
 */
package app.repository

import app.api.AboutApi
import app.api.AccountApi
import app.api.IndexApi
import app.api.InviteApi
import app.api.NewsApi
import app.api.SubjectRecordApi
import io.reactivex.Flowable
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import yc.com.rthttplibrary.bean.ResultInfo
import yc.com.safetyEngineer.base.APP
import yc.com.safetyEngineer.utils.UserInfoManager

/** Each network job as the app runs it: repository or api class → ApiService → the stand-in → the beans. */
@RunWith(RobolectricTestRunner::class)
class NetworkJobsTest {

    /**
     * Started as each test instance is built, and JUnit builds one per test, so every test gets a
     * fresh server; stopStandIn frees the port for the next.
     */
    private val standIn = startStandIn()

    @After
    fun stopStandIn() = standIn.stop()

    /**
     * Null when no request reached path, so an equals check also shows the request was made.
     */
    private fun fields(path: String) = standIn.received(path).lastOrNull()

    @Test
    fun news() = runBlocking<Unit> {
        val repository = NewsRepository()
        assertEquals("安全生产法修订要点", repository.fetchNews("7").title)
        assertEquals(mapOf("id" to "7"), fields("news/newsInfo"))
        assertEquals(listOf(7, 8), repository.fetchNewsList().map { it.id })
        assertEquals(mapOf("app_id" to "1"), fields("search/helpList"))
    }

    @Test
    fun pay() = runBlocking<Unit> {
        val repository = PayRepository()
        assertNotNull(repository.fetchPaySubject("3"))
        assertEquals(mapOf("catalog_id" to "3"), fields("pay/memberindex"))
        assertNotNull(repository.fetchOrderParams("3", 2, 5))
        // Of the four fields, three come from the arguments (3, 2, 5); sys_type is 1 without being
        // passed.
        assertEquals(mapOf("list_catalog" to "3", "sys_type" to "1", "member_id" to "2", "pay_type" to "5"), fields("pay/addPay"))
    }

    @Test
    fun rewards() = runBlocking<Unit> {
        assertNotNull(RewardRepository().fetchRewardInfo(2, 10))
        // Page 2 of 10 travels as strings, like every form field the server records.
        assertEquals(mapOf("page" to "2", "pagesize" to "10"), fields("invite/awardList"))
    }

    @Test
    fun search() = runBlocking<Unit> {
        val repository = SearchRepository()
        assertEquals(2, repository.fetchSearchList().size)
        assertEquals(mapOf("app_id" to "1"), fields("search/index"))
        // A non-empty result shows that keyword and search_type reached the server: its reply
        // keeps only items whose title holds the keyword and whose search_type equals the one
        // sent.
        assertTrue(repository.searchWithFilters("安全", 1, 10, 2, 0, 7).isNotEmpty())
        // Arguments (keyword, 1, 10, 2, 0, 7) arrive as page 1, pagesize 10, search_type 2, is_hot
        // 0 and hot_id 7.
        assertEquals(
            mapOf("keyword" to "安全", "search_type" to "2", "is_hot" to "0", "hot_id" to "7", "page" to "1", "pagesize" to "10"),
            fields("search/searchList")
        )
    }

    @Test
    fun questionBank() = runBlocking<Unit> {
        val repository = SubjectRepository()
        assertEquals("安全生产管理", repository.fetchTitle("5"))
        assertEquals(mapOf("catalog_id" to "5"), fields("topic/topicText"))
        assertNotNull(repository.fetchDetailIndex("5"))
        assertEquals(mapOf("catalog_id" to "5"), fields("topic/index"))
        // The result is nullable, hence ?.size; a null would fail the count check.
        assertEquals(2, repository.fetchExercises("6")?.size)
        assertEquals(mapOf("catalog_id" to "6"), fields("topic/tagsIndex"))
        // The first argument, 5, goes as id and the second, k1, as catalog_id.
        assertEquals(2, repository.fetchKeyedExercises("5", "k1")?.size)
        assertEquals(mapOf("id" to "5", "catalog_id" to "k1"), fields("topic/tagsList"))
    }

    @Test
    fun exams() = runBlocking<Unit> {
        val repository = SubjectRepository()
        assertNotNull(repository.fetchExamInfo("9"))
        assertEquals(mapOf("exam_id" to "9"), fields("exam/examIndex"))
        // Arguments 5, 1, 2, 20 become catalog_id, type, page and pagesize.
        assertEquals(2, repository.fetchTests("5", 1, 2, 20)?.size)
        assertEquals(mapOf("catalog_id" to "5", "type" to "1", "page" to "2", "pagesize" to "20"), fields("exam/examList"))
        assertEquals("https://example.invalid/paper/2.pdf", repository.fetchPaperUrl(1, 2))
        // fetchPaperUrl(1, 2) sends type 1 and exam_id 2 and returns the URL string from the
        // reply.
        assertEquals(mapOf("type" to "1", "exam_id" to "2"), fields("exam/paperUrl"))
    }

    @Test
    fun notes() = runBlocking<Unit> {
        assertEquals(2, SubjectRepository().fetchNotes("5", 1, 20)?.size)
        assertEquals(mapOf("catalog_id" to "5", "page" to "1", "pagesize" to "20"), fields("topic/notesList"))
    }

    @Test
    fun recordsAndWrongAnswers() = runBlocking<Unit> {
        val repository = SubjectRepository()
        assertEquals(2, repository.fetchRecords("5", 1, 2, 20)?.size)
        // For records the same four arguments come out as catalog_id, log_type, page and pagesize.
        assertEquals(mapOf("catalog_id" to "5", "log_type" to "1", "page" to "2", "pagesize" to "20"), fields("topic/getTopicLog"))
        assertNotNull(repository.fetchErrorInfo("5", 2))
        // fetchErrorInfo sends only catalog_id and log_type.
        assertEquals(mapOf("catalog_id" to "5", "log_type" to "2"), fields("show/wrongIndex"))
    }

    @Test
    fun answeringAndStudyTime() = runBlocking<Unit> {
        val repository = SubjectRepository()
        assertEquals("答案已提交", repository.submitAnswer(1, "5", "t3", "A", 2))
        assertEquals(
            mapOf("log_type" to "1", "catalog_id" to "5", "tags_id" to "t3", "exam_id" to "A", "exam_type" to "2"),
            fields("topic/repLog")
        )
        repository.saveDuration("5", 120L)
        // saveDuration can return before its request lands, so this polls up to five seconds for
        // the fields; 120L goes as study_sec 120.
        assertTrue(awaitCondition { fields("topic/updStudy") == mapOf("catalog_id" to "5", "study_sec" to "120") })
    }

    @Test
    fun text() = runBlocking<Unit> {
        assertEquals("问题已收到", TextRepository().fetchText("什么是安全评价"))
        assertEquals(mapOf("content" to "什么是安全评价"), fields("show/questionAdd"))
    }

    @Test
    fun signIn() = runBlocking<Unit> {
        val repository = UserRepository()
        repository.login("13800000000", "1234")
        assertEquals(mapOf("mobile" to "13800000000", "code" to "1234", "sys_type" to "1"), fields("user/codelogin"))
        // login keeps the token from the reply on the repository.
        assertEquals("token-codelogin", repository.token)
        repository.getSmsCode("13900000000")
        assertEquals(mapOf("onetoken" to "13900000000"), fields("user/oneLogin"))
        // getSmsCode sends the phone as onetoken and overwrites that token with the new reply's.
        assertEquals("token-onelogin", repository.token)
        assertEquals("验证码已发送", repository.requestToken("13900000000", "login", true))
        // The boolean true reaches the server as the text true.
        assertEquals(mapOf("mobile" to "13900000000", "send_type" to "login", "isaddcommon" to "true"), fields("user/sendsms"))
        repository.logout()
        assertEquals(mapOf("app_id" to "1"), fields("user/logout"))
    }

    @Test
    fun profile() = runBlocking<Unit> {
        val repository = UserRepository()
        repository.token = "token-profile"
        assertEquals("token-profile", repository.getUserInfo().token)
        assertEquals(mapOf("app_id" to "1"), fields("user/myUserInfo"))
        // getUserInfo also saves the user through UserInfoManager; the stored JSON holds just the
        // token.
        assertEquals("{\"token\":\"token-profile\"}", storedUser())
    }

    @Test
    fun signInWithAccount() = runBlocking<Unit> {
        val repository = UserRepository2()
        assertEquals("13800000000", repository.login("13800000000", "1234"))
        // UserRepository2.login returns the account and saves the reply's token in
        // UserInfoManager.
        assertEquals("token-codelogin", UserInfoManager.instance.getToken())
        assertEquals("验证码已发送", repository.register("13800000000", "5678"))
        // register's second argument lands in send_type and isaddcommon is false.
        assertEquals(mapOf("mobile" to "13800000000", "send_type" to "5678", "isaddcommon" to "false"), fields("user/sendsms"))
        assertNotNull(repository.fetchUserInfo("13800000000", "1234"))
        assertEquals(mapOf("mobile" to "13800000000", "code" to "1234"), fields("user/verifyMobile"))
    }

    @Test
    fun versionCheck() = runBlocking<Unit> {
        assertNotNull(VersionRepository().fetchVersionInfo())
        // An empty map, not null: the request came, with no form fields.
        assertEquals(emptyMap<String, String>(), fields("search/upversion"))
    }

    @Test
    fun messages() = runBlocking<Unit> {
        val repository = MessageRepository()
        assertNotNull(repository.getMessageInfo(4))
        assertEquals(mapOf("id" to "4"), fields("show/noticeInfo"))
        assertEquals(2, repository.getMessages()?.size)
        assertEquals(mapOf("uid" to ""), fields("show/noticeList"))
    }

    @Test
    fun orders() = runBlocking<Unit> {
        assertEquals(2, OrderRepository().getOrders(1, 20)?.size)
        assertEquals(mapOf("page" to "1", "pagesize" to "20"), fields("user/orderList"))
    }

    @Test
    fun avatarUpload() = runBlocking<Unit> {
        // The content is irrelevant; the server records a file part under its file name, not its
        // bytes.
        val file = File.createTempFile("avatar", ".png").apply { writeText("png") }
        assertEquals(2, ImageUploadRepository().uploadImages(file)?.size)
        assertEquals(mapOf("file" to file.name), fields("user/uploadFace"))
    }

    @Test
    fun apiRequestsWithoutRepository() {
        // Blocks for the first emission, expects code 1, then compares the latest recorded fields;
        // path doubles as the assertion message so a failure names the endpoint.
        fun check(request: Flowable<out ResultInfo<*>>, path: String, vararg sent: Pair<String, String>) {
            assertEquals(path, 1, request.blockingFirst().code)
            assertEquals(path, mapOf(*sent), fields(path))
        }
        check(AboutApi().getAbout(), "show/aboutus", "app_id" to "1")
        check(AboutApi().getUserInfo(), "user/myUserInfo", "app_id" to "1")
        check(
            AccountApi().login("138", "1234", "张三", 1, "device"), "user/login",
            "mobile" to "138", "code" to "1234", "user_name" to "张三", "login_type" to "1", "device_token" to "device"
        )
        check(IndexApi().getIndex(), "show/index", "isaddcommon" to "false")
        // These invite paths send app_id 10, unlike the 1 used elsewhere.
        check(IndexApi().getIndexReward(), "invite/awardinfo", "app_id" to "10")
        check(InviteApi().getInvite(), "invite/index", "app_id" to "10")
        check(InviteApi().getRewardPersons(1, 20), "invite/inviteList", "page" to "1", "pagesize" to "20")
        check(InviteApi().getShareContent("share", 3), "invite/invitestats", "invite_code" to "share", "type" to "3")
        check(NewsApi().getNewsList(), "news/catalogList", "token" to "")
        check(NewsApi().getNewsById("7"), "news/newsInfo", "id" to "7")
        // Arguments 2, "安全", 1, 10 come out as page, catalog_id, is_tj and pagesize.
        check(NewsApi().getNewsPage(2, "安全", 1, 10), "news/newsList", "is_tj" to "1", "catalog_id" to "安全", "page" to "2", "pagesize" to "10")
        check(NewsApi().getNewsPraise("7"), "news/newsZan", "id" to "7")
        check(SubjectRecordApi().getRecordsByType(1, "5", 2, 20), "show/collectList", "log_type" to "1", "catalog_id" to "5", "page" to "2", "pagesize" to "20")
        check(SubjectRecordApi().getRecentRecords(1, 20), "show/collectIndex", "page" to "1", "pagesize" to "20")
    }
}

/** The user that UserInfoManager saved, as stored. */
fun storedUser() = APP.instance.getSharedPreferences("safety_engineer", 0).getString("user_info", null)
