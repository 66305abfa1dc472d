/*
 * Holds one search entry's title, which stays null until set.
 */
package yc.com.safetyEngineer.model.bean

class SearchInfo {
    var title: String? = null
}
