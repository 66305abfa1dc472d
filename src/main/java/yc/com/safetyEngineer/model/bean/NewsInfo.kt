/*
 * Mutable holder for one news item; numeric fields start at 0 and text fields at null.
 */
package yc.com.safetyEngineer.model.bean

class NewsInfo {
    var smallimg: String? = null
    var content: String? = null
    var catalog_id: String? = null
    var hits: Int = 0
    var id: Int = 0
    var title: String? = null
    var next_news: Int = 0
    var zan: Int = 0
    var newsId: Long = 0
}
