/*
 * Sealed set of exam states, covering loading and empty, loaded lists and details, single answers,
 * errors and messages. The data-class and data-object cases compare by content. DetailHolder,
 * ExamAnswer and ExamMessage are plain classes, so each instance is equal only to itself, even
 * when its fields match another's.
 */
package app.state

import yc.com.safetyEngineer.model.bean.ExamInfoWrapper
import yc.com.safetyEngineer.model.bean.SubjectDetailIndexInfo
import yc.com.safetyEngineer.model.bean.SubjectErrorInfoWrapper
import yc.com.safetyEngineer.model.bean.SubjectExerciseInfo
import yc.com.safetyEngineer.model.bean.SubjectNoteInfo
import yc.com.safetyEngineer.model.bean.SubjectRecordInfo
import yc.com.safetyEngineer.model.bean.SubjectTestInfo

sealed class ExamState {
    data object Loading : ExamState()
    data object Empty : ExamState()

    data class ExamLoaded(val exam: ExamInfoWrapper?) : ExamState()

    class DetailHolder : ExamState() {
        /**
         * Must be assigned before any read, because reading it first throws
         * UninitializedPropertyAccessException. Being a var, it can also be replaced after the
         * holder has been handed out.
         */
        lateinit var detail: SubjectDetailIndexInfo
    }

    data class ExerciseListLoaded(val exercises: List<SubjectExerciseInfo>?) : ExamState()
    data class ExercisesUpdated(val exercises: List<SubjectExerciseInfo>?) : ExamState()

    data class NoteListLoaded(val notes: List<SubjectNoteInfo>?) : ExamState()

    data class TestListLoaded(val tests: List<SubjectTestInfo>?) : ExamState()

    data class ExamDetailLoaded(val detail: SubjectDetailIndexInfo?) : ExamState()

    data class RecordListLoaded(val records: List<SubjectRecordInfo>?) : ExamState()

    class ExamAnswer(
        val index: Int?,
        val kind: String?,
        val title: String?,
        val content: String?,
        val score: Int?,
    ) : ExamState()

    data class ExamErrorLoaded(val code: Int?, val errorInfo: SubjectErrorInfoWrapper?) : ExamState()

    class ExamMessage(
        val code: Int,
        val message: String?,
    ) : ExamState()
}
