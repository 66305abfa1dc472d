/*
 * Fetches version information through VersionApi and suspends until VersionInfoCallback resumes
 * with a nullable VersionInfo or a CoroutineException.
 */
package app.repository

import app.api.VersionApi
import base.util.rx.IoScheduler
import kotlin.coroutines.suspendCoroutine
import yc.com.safetyEngineer.model.bean.VersionInfo
import yc.com.safetyEngineer.repository.BaseRepository

class VersionRepository : BaseRepository<VersionApi>() {

    override fun createApi() = VersionApi()

    suspend fun fetchVersionInfo() = suspendCoroutine<VersionInfo?> { cont ->
        api?.getVersion()?.let { request ->
            val callback = VersionInfoCallback(this, null, null, cont, cont)
            request.compose(IoScheduler.io()).subscribe(callback)
            addDisposable(callback)
        }
    }
}
