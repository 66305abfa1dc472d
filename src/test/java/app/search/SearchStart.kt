package app.search

import app.repository.startStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start (not a test; run by name, see README): the launcher activity under Robolectric for the keyword
 * given as -Dkeyword=…, against the backend stand-in with its example data; prints what each page shows.
 */
@RunWith(RobolectricTestRunner::class)
class SearchStart {

    @Test
    fun start() {
        val standIn = startStandIn()
        try {
            // Without -Dkeyword the keyword is empty. Each page's lines are printed indented under
            // its class name.
            showSearchPages(System.getProperty("keyword", "")).forEach { (page, shown) ->
                println(page)
                shown.forEach { println("    $it") }
            }
        } finally {
            standIn.stop()
        }
    }
}
