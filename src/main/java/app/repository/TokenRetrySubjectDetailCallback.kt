/*
 * Watches a subject-detail request only for the token-mismatch failure. Success does nothing. A
 * failure with status 0 and the marker in its message triggers the offline notice and logout, and
 * any other failure does nothing.
 */
package app.repository

import app.callback.ApiCallback
import core.view.BaseView
import yc.com.safetyEngineer.base.APP
import yc.com.safetyEngineer.model.bean.SubjectDetailIndexInfo
import yc.com.safetyEngineer.repository.BaseRepository

class TokenRetrySubjectDetailCallback(
    private val repository: BaseRepository<*>,
    ownerView: BaseView?,
    view: BaseView?
) : ApiCallback<SubjectDetailIndexInfo>(view) {

    override fun onSuccess(result: SubjectDetailIndexInfo?, msg: String?) {}

    override fun onFailure(status: Int, msg: String?) {
        // the server reports that the token no longer matches
        if (status == 0 && msg != null && msg.contains("Token不同")) {
            APP.instance.kickOfflineInfoUpdate(true)
            repository.loginOut()
        }
    }
}
