/*
 * Sealed set of two results carrying invite details or wrapped reward-person data; both payloads
 * may be null.
 */
package app.state

import yc.com.safetyEngineer.model.bean.InviteInfo
import yc.com.safetyEngineer.model.bean.RewardPersonInfoWrapper

sealed class InviteState {
    data class InviteLoaded(val invite: InviteInfo?) : InviteState()
    data class RewardPersonLoaded(val rewardPerson: RewardPersonInfoWrapper?) : InviteState()
}
