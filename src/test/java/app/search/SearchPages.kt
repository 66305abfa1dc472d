/*
 * Starts SearchActivity with the keyword, shows each pager page in turn, waits until its fragment
 * has rows or a message, and maps the fragment's class name to what it shows.
 */
package app.search

import android.content.Intent
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.repository.awaitCondition
import org.robolectric.Robolectric
import yc.com.safetyEngineer.ui.fragment.SearchResultFragment

/** Launches the launcher activity for the keyword; what each page shows, page by page: its rows, or else its message. */
fun showSearchPages(keyword: String): Map<String, List<String>> {
    val intent = Intent().putExtra(SearchActivity.KEYWORD, keyword)
    val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
    val pager = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewPager
    return (0 until pager.adapter!!.count).associate { position ->
        pager.setCurrentItem(position, false)
        fun page() = activity.supportFragmentManager.fragments.firstOrNull { it.isResumed } as SearchResultFragment?
        awaitCondition { page()?.run { list.adapter != null || message.text.isNotEmpty() } == true }
        val page = page()!!
        val rows = page.list.adapter
        // When no adapter was set, the message becomes a one-item list instead.
        page.javaClass.simpleName to (rows?.let { (0 until it.count).map { i -> it.getItem(i).toString() } } ?: listOf(page.message.text.toString()))
    }
}
