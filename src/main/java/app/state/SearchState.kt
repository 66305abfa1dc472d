package app.state

import yc.com.safetyEngineer.model.bean.SearchInfo

/**
 * Sealed search outcomes: a plain result list, or one page with its total count.
 */
sealed class SearchState {
    data class SearchResultsLoaded(val results: List<SearchInfo>?) : SearchState()

    data class SearchPage(
        val total: Int,
        val items: List<SearchInfo>?,
    ) : SearchState()
}
