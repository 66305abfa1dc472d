/*
 * Uploads a file through ImageApi and suspends until ImageUploadCallback resumes the coroutine
 * with the created image beans or with an exception.
 */
package app.repository

import app.api.ImageApi
import base.util.rx.IoScheduler
import java.io.File
import kotlin.coroutines.suspendCoroutine
import yc.com.safetyEngineer.model.bean.ImageCreateBean
import yc.com.safetyEngineer.repository.BaseRepository

class ImageUploadRepository : BaseRepository<ImageApi>() {

    override fun createApi() = ImageApi()

    /**
     * The same continuation serves as both success and failure target, so a result or an exception
     * reaches the one awaiting caller.
     */
    suspend fun uploadImages(file: File) = suspendCoroutine<List<ImageCreateBean>?> { cont ->
        api?.uploadImage(file)?.let { request ->
            val callback = ImageUploadCallback(this, null, null, cont, cont)
            request.compose(IoScheduler.io()).subscribe(callback)
            addDisposable(callback)
        }
    }
}
