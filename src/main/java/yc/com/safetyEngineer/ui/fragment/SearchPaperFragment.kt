/*
 * Search result page for search_type 2, opened with a keyword argument.
 */
package yc.com.safetyEngineer.ui.fragment

class SearchPaperFragment : SearchResultFragment(2) {

    companion object {
        fun newInstance(keyword: String?) = SearchPaperFragment().withKeyword(keyword)
    }
}
