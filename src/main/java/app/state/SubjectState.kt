/*
 * Sealed set of subject results: details, loaded or updated record lists, or a failure.
 */
package app.state

import yc.com.safetyEngineer.model.bean.SubjectDetailIndexInfo
import yc.com.safetyEngineer.model.bean.SubjectRecordInfo

sealed class SubjectState {
    data class DetailLoaded(val detail: SubjectDetailIndexInfo?) : SubjectState()
    data class RecordsLoaded(val records: List<SubjectRecordInfo>?) : SubjectState()
    /**
     * code and message are bare constructor parameters, not properties, and equality is by
     * identity since this is not a data class.
     */
    class SubjectFailed(code: Int, message: String?) : SubjectState()
    data class RecordsUpdated(val records: List<SubjectRecordInfo>?) : SubjectState()
}
