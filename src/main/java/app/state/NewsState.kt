package app.state

import yc.com.safetyEngineer.model.bean.NewsInfo
import yc.com.safetyEngineer.model.bean.NewsPraiseInfo

/**
 * Sealed news outcomes: list, single detail, praise result, search result and plain message.
 */
sealed class NewsState {
    data class NewsListLoaded(val newsList: List<NewsInfo>?) : NewsState()
    data class NewsDetail(val news: NewsInfo?) : NewsState()
    class NewsPraised(val info : NewsPraiseInfo?) : NewsState()
    /**
     * Keeps the keyword together with its items, so a result carries its query.
     */
    data class NewsSearchResult(val keyword: String?, val items: List<NewsInfo>?) : NewsState()
    data class NewsMessage(val message: String?) : NewsState()
}
