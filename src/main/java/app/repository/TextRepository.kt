package app.repository

import app.api.TextApi
import kotlin.coroutines.suspendCoroutine
import lib.rx.scheduler.IoScheduler
import yc.com.safetyEngineer.repository.BaseRepository

class TextRepository : BaseRepository<TextApi>() {

    override fun createApi() = TextApi()

    suspend fun fetchText(text: String) = suspendCoroutine<String?> { cont ->
        getApi()?.getText(text)?.let { request ->
            val callback = TextRetryCallback(this, null, null, cont, cont)
            request.compose(IoScheduler.transformer()).subscribe(callback)
            addDisposable(callback)
        }
    }
}
