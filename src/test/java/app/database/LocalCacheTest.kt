/*
 * Robolectric tests that write rows through the news and subject DAOs of APP's Room database and
 * read them back, including the live list of subjects and a rejected duplicate key.
 */
package app.database

import android.database.sqlite.SQLiteConstraintException
import app.repository.awaitCondition
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import yc.com.safetyEngineer.base.APP
import yc.com.safetyEngineer.model.bean.NewsInfo
import yc.com.safetyEngineer.model.bean.SubjectInfo

/** The news and subject caches on the database the app creates. */
@RunWith(RobolectricTestRunner::class)
class LocalCacheTest {

    private val database = APP.instance.database

    @Test
    fun newsCache() = runBlocking<Unit> {
        // Two reads of database give one object, so the lazy property builds the database once.
        assertSame(database, APP.instance.database)
        database.newsDao().insertNews(NewsInfo().apply { id = 7; title = "安全生产法"; hits = 3 })
        val found = database.newsDao().findNewsById(7)
        assertEquals("安全生产法", found.title)
        assertEquals(3, found.hits)
        // newsId was never set, yet reads back as 1 after the insert.
        assertEquals(1L, found.newsId)
        assertNull(database.newsDao().findNewsById(8))
        // The file exists under the name given to Room.databaseBuilder, so the rows live on disk.
        assertTrue(APP.instance.getDatabasePath("safety_engineer.db").isFile)
    }

    @Test
    fun subjectCache() = runBlocking<Unit> {
        val dao = database.subjectDao()
        val subjects = mutableListOf<List<SubjectInfo>>()
        // observeForever collects every emitted list; emissions arrive later, so the checks below
        // wait for them with awaitCondition.
        dao.getAllSubjects().observeForever { subjects += it }
        dao.insertSubject(SubjectInfo(2, 20L, "安全生产技术", "icon2", "model"))
        dao.insertSubject(SubjectInfo(1, 10L, "安全生产法律法规", "icon1", "model").apply { sort = 4 })
        assertEquals("安全生产法律法规", dao.findSubjectById(1).catalogname)
        assertEquals(4, dao.findSubjectById(1).sort)
        assertTrue(awaitCondition { subjects.lastOrNull()?.size == 2 })
        // Inserted as 2 then 1, the rows still come back with ids 1, 2.
        assertEquals(listOf(1, 2), subjects.last().map { it.id })
        dao.insertSubject(SubjectInfo(3, 30L, "安全生产管理", null, null))
        assertTrue(awaitCondition { subjects.lastOrNull()?.size == 3 })
        try {
            // Reuses 30L from subject 3, so the insert must throw SQLiteConstraintException and
            // leave no row 4.
            dao.insertSubject(SubjectInfo(4, 30L, "同一个 sid", null, null))
            throw AssertionError("second insert with the same key went in")
        } catch (expected: SQLiteConstraintException) {
        }
        assertNull(dao.findSubjectById(4))
    }
}
