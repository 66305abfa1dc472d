/*
 * Sealed wrapper with a single result type holding nullable wrapped reward data.
 */
package app.state

import yc.com.safetyEngineer.model.bean.RewardInfoWrapper

sealed class RewardState {
    data class RewardInfoLoaded(val reward: RewardInfoWrapper?) : RewardState()
}
