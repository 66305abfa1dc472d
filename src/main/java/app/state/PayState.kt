/*
 * Sealed set of payment results: order parameters or pay-subject data, each of which may be null.
 */
package app.state

import yc.com.safetyEngineer.model.bean.OrderParamsInfo
import yc.com.safetyEngineer.model.bean.PaySubjectInfo

sealed class PayState {
    data class PayParamsLoaded(val params: OrderParamsInfo?) : PayState()

    data class PaySubjectLoaded(val subject: PaySubjectInfo?) : PayState()
}
