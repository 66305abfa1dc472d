/*
 * Sealed set of results for a news list or a single news item, both nullable.
 */
package app.state

import yc.com.safetyEngineer.model.bean.NewsInfo

sealed class NewsListState {
    data class NewsListLoaded(val newsList: List<NewsInfo>?) : NewsListState()
    data class NewsItemLoaded(val news: NewsInfo?) : NewsListState()
}
