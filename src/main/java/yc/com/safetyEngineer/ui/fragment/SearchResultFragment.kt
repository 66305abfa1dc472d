/*
 * Builds a message line above a list in code; once the view exists it runs one search for the
 * keyword argument on the view lifecycle's coroutine scope and shows each result's title, or the
 * CoroutineException's message. Each subclass here only passes its searchType. An instance made
 * without withKeyword has no arguments, so requireArguments throws when the view is created.
 */
package yc.com.safetyEngineer.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.repository.SearchRepository
import kotlinx.coroutines.launch
import yc.com.safetyEngineer.exception.CoroutineException

/**
 * 搜索结果页：按关键字搜索一种结果（search_type），第一页每条一行；搜索失败时显示服务器的提示；页面关闭时取消搜索
 */
abstract class SearchResultFragment(private val searchType: Int) : Fragment() {

    lateinit var message: TextView
    lateinit var list: ListView
    private val repository = SearchRepository()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        message = TextView(requireContext())
        list = ListView(requireContext())
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(message)
            addView(list)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Always page 1 of PAGE_SIZE rows; a missing or null keyword becomes the empty
                // string through getString's default.
                val results = repository.searchWithFilters(requireArguments().getString(KEYWORD, ""), 1, PAGE_SIZE, searchType, 0, 0)
                list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, results.map { it.title })
            } catch (e: CoroutineException) {
                message.text = e.message
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the repository's Rx subscriptions; the coroutine itself ends with the view
        // lifecycle scope.
        repository.clear()
    }

    fun withKeyword(keyword: String?) = apply {
        arguments = Bundle().apply { putString(KEYWORD, keyword) }
    }

    companion object {
        const val KEYWORD = "keyword"
        const val PAGE_SIZE = 20
    }
}
