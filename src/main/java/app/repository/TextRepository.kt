/*
 * Fetches text for a given string through TextApi, suspending until TextRetryCallback resumes with
 * the payload string or an exception.
 */
package app.repository

import app.api.TextApi
import base.util.rx.IoScheduler
import kotlin.coroutines.suspendCoroutine
import yc.com.safetyEngineer.repository.BaseRepository

class TextRepository : BaseRepository<TextApi>() {

    override fun createApi() = TextApi()

    suspend fun fetchText(text: String) = suspendCoroutine<String?> { cont ->
        api?.getText(text)?.let { request ->
            val callback = TextRetryCallback(this, null, null, cont, cont)
            request.compose(IoScheduler.io()).subscribe(callback)
            addDisposable(callback)
        }
    }
}
