package app.repository

import android.os.Looper
import app.main.core.base.model.BaseApi
import backend.BackendStandIn
import java.net.URI
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import org.robolectric.Shadows.shadowOf

/** The backend stand-in from stubs/, started on the port of the server-address setting. */
fun startStandIn(replies: Path = Paths.get("stubs/backend/replies")) =
    BackendStandIn(replies).apply { start(URI(System.getProperty(BaseApi.BASE_URL_PROPERTY)).port) }

/** Puts the stand-in's reply to path, as the file <path>.json in the replies folder. */
fun writeReply(replies: Path, path: String, reply: String) {
    // Paths like news/newsInfo need their parent folder created first.
    Files.createDirectories(replies.resolve(path).parent)
    // Overwrites any reply already in place for the path.
    Files.writeString(replies.resolve("$path.json"), reply)
}

/** Waits, at most five seconds, until the condition holds, running what is posted to the main looper meanwhile. */
fun awaitCondition(condition: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 5000
    while (!condition() && System.currentTimeMillis() < deadline) {
        // Robolectric runs main-looper work only when the looper is idled; without this, LiveData
        // and fragment updates never arrive.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    // Checks once more after the deadline, so a condition that became true at the last moment
    // still counts.
    return condition()
}
