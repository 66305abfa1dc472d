/*
 * Sealed set of three index results: the index data, reward data or version data.
 */
package app.state

import yc.com.safetyEngineer.model.bean.IndexInfo
import yc.com.safetyEngineer.model.bean.IndexRewardInfo
import yc.com.safetyEngineer.model.bean.VersionInfo

sealed class IndexState {
    /**
     * Unlike its siblings, the index payload is non-null.
     */
    data class IndexLoaded(val index: IndexInfo) : IndexState()
    data class RewardLoaded(val reward: IndexRewardInfo?) : IndexState()
    data class VersionLoaded(val version: VersionInfo?) : IndexState()
}
