/*
 * Exposes the subject API as suspend functions: each builds a request through api, applies
 * IoScheduler.io(), subscribes a callback that holds the coroutine's continuation, and hands that
 * callback to addDisposable. The coroutine stays suspended until the callback resumes it with the
 * data or a CoroutineException, so a call returns the server result or throws. The same
 * continuation serves as both the success and the error target. saveDuration differs: it sends its
 * request without suspending or returning anything.
 */
package app.repository

import app.api.SubjectApi
import base.util.rx.IoScheduler
import yc.com.safetyEngineer.model.bean.ExamInfoWrapper
import yc.com.safetyEngineer.model.bean.SubjectDetailIndexInfo
import yc.com.safetyEngineer.model.bean.SubjectErrorInfoWrapper
import yc.com.safetyEngineer.model.bean.SubjectExerciseInfo
import yc.com.safetyEngineer.model.bean.SubjectNoteInfo
import yc.com.safetyEngineer.model.bean.SubjectRecordInfo
import yc.com.safetyEngineer.model.bean.SubjectTestInfo
import yc.com.safetyEngineer.repository.BaseRepository
import kotlin.coroutines.suspendCoroutine

/**
 * 题库相关请求，结果由回调恢复挂起的协程
 */
class SubjectRepository : BaseRepository<SubjectApi>() {
    override fun createApi(): SubjectApi {
        return SubjectApi()
    }

    suspend fun fetchTitle(type: String?): String? {
        // suspendCoroutine hands out a continuation that may be resumed once; the callback resumes
        // it, and control returns here with the value or the exception.
        return suspendCoroutine { continuation ->
            api?.getSubjectText(type)?.let { request ->
                val callback = TokenRetryStringCallback(this, null, null, continuation, continuation)
                request.compose(IoScheduler.io()).subscribe(callback)
                // addDisposable receives the callback only after subscribe has started the
                // request.
                addDisposable(callback)
            }
        }
    }

    /**
     * Like fetchTitle, but it yields an ExamInfoWrapper.
     */
    suspend fun fetchExamInfo(type: String?): ExamInfoWrapper? {
        return suspendCoroutine { continuation ->
            api?.getExamInfo(type)?.let { request ->
                val callback = TokenRetryExamInfoCallback(this, null, null, continuation, continuation)
                request.compose(IoScheduler.io()).subscribe(callback)
                addDisposable(callback)
            }
        }
    }

    /**
     * page and pageSize go to the API unchanged; no bounds are checked here.
     */
    suspend fun fetchNotes(
        type: String?,
        page: Int,
        pageSize: Int
    ): List<SubjectNoteInfo?>? {
        // The declared element type is nullable while NoteListCallback takes a list with non-null
        // elements; this compiles because Continuation is contravariant in its type, so
        // List<SubjectNoteInfo> is accepted as List<SubjectNoteInfo?>.
        return suspendCoroutine { continuation ->
            api?.getSubjectNotes(type, page, pageSize)?.let { request ->
                val callback = NoteListCallback(this, null, null, continuation, continuation)
                request.compose(IoScheduler.io()).subscribe(callback)
                addDisposable(callback)
            }
        }
    }

    /**
     * Returns the raw string from StringCallback; type and id are both nullable and forwarded as
     * given.
     */
    suspend fun fetchPaperUrl(type: Int?, id: Int?): String? {
        return suspendCoroutine { continuation ->
            api?.getPaperUrl(type, id)?.let { request ->
                val callback = StringCallback(this, null, null, continuation, continuation)
                request.compose(IoScheduler.io()).subscribe(callback)
                addDisposable(callback)
            }
        }
    }

    suspend fun fetchDetailIndex(id: String?): SubjectDetailIndexInfo? {
        return suspendCoroutine { continuation ->
            api?.getSubjectDetail(id)?.let { request ->
                val callback = DetailCallback(this, null, null, continuation, continuation)
                request.compose(IoScheduler.io()).subscribe(callback)
                addDisposable(callback)
            }
        }
    }

    suspend fun fetchErrorInfo(type: String?, subjectId: Int?): SubjectErrorInfoWrapper? {
        return suspendCoroutine { continuation ->
            api?.getSubjectErrors(type, subjectId)?.let { request ->
                val callback = TokenRetrySubjectErrorCallback(this, null, null, continuation, continuation)
                request.compose(IoScheduler.io()).subscribe(callback)
                addDisposable(callback)
            }
        }
    }

    /**
     * Differs from fetchExercises only in sending key and in using KeyedExerciseListCallback.
     */
    suspend fun fetchKeyedExercises(
        type: String?,
        key: String?
    ): List<SubjectExerciseInfo?>? {
        return suspendCoroutine { continuation ->
            api?.getSubjectExercises(type, key)?.let { request ->
                val callback = KeyedExerciseListCallback(this, null, null, continuation, continuation)
                request.compose(IoScheduler.io()).subscribe(callback)
                addDisposable(callback)
            }
        }
    }

    suspend fun fetchExercises(type: String?): List<SubjectExerciseInfo?>? {
        return suspendCoroutine { continuation ->
            api?.getExerciseList(type)?.let { request ->
                val callback = ExerciseListCallback(this, null, null, continuation, continuation)
                request.compose(IoScheduler.io()).subscribe(callback)
                addDisposable(callback)
            }
        }
    }

    /**
     * pageIndex and pageSize pass straight through; records come back with non-null elements,
     * unlike fetchNotes.
     */
    suspend fun fetchRecords(
        type: String?,
        subjectId: Int?,
        pageIndex: Int,
        pageSize: Int
    ): List<SubjectRecordInfo>? {
        return suspendCoroutine { continuation ->
            api?.getSubjectRecords(type, subjectId, pageIndex, pageSize)?.let { request ->
                val callback = RecordListCallback(this, null, null, continuation, continuation)
                request.compose(IoScheduler.io()).subscribe(callback)
                addDisposable(callback)
            }
        }
    }

    /**
     * Same paging shape as fetchRecords, resolved by TestListCallback.
     */
    suspend fun fetchTests(
        type: String?,
        subjectId: Int?,
        pageIndex: Int,
        pageSize: Int
    ): List<SubjectTestInfo>? {
        return suspendCoroutine { continuation ->
            api?.getSubjectTests(type, subjectId, pageIndex, pageSize)?.let { request ->
                val callback = TestListCallback(this, null, null, continuation, continuation)
                request.compose(IoScheduler.io()).subscribe(callback)
                addDisposable(callback)
            }
        }
    }

    /**
     * Sends the answer with its subjectId, exerciseId and status; the server's string reply is the
     * result, and errors, including a token mismatch handled by SubmitCallback, surface as
     * CoroutineException.
     */
    suspend fun submitAnswer(
        subjectId: Int?,
        type: String?,
        exerciseId: String?,
        answer: String?,
        status: Int?
    ): String? {
        return suspendCoroutine { continuation ->
            api?.submitSubject(subjectId, type, exerciseId, answer, status)?.let { request ->
                val callback = SubmitCallback(this, null, null, continuation, continuation)
                request.compose(IoScheduler.io()).subscribe(callback)
                addDisposable(callback)
            }
        }
    }

    /**
     * Not a suspend function: the caller does not wait, no continuation is involved, and the
     * outcome reaches only the callback created here.
     */
    fun saveDuration(type: String?, duration: Long?) {
        api?.updateStudy(type, duration)?.let { request ->
            val callback = TokenRetrySubjectDetailCallback(this, null, null)
            request.compose(IoScheduler.io()).subscribe(callback)
            addDisposable(callback)
        }
    }
}
