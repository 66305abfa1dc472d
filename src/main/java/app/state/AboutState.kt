/*
 * Sealed set of results, one carrying about details and one carrying version information, both
 * nullable.
 */
package app.state

import yc.com.safetyEngineer.model.bean.AboutInfo
import yc.com.safetyEngineer.model.bean.VersionInfo

sealed class AboutState {
    data class AboutLoaded(val about: AboutInfo?) : AboutState()

    data class AboutVersionLoaded(val version: VersionInfo?) : AboutState()
}
