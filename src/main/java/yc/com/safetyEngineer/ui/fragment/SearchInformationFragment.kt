/*
 * Search result page for search_type 3, opened with a keyword argument.
 */
package yc.com.safetyEngineer.ui.fragment

class SearchInformationFragment : SearchResultFragment(3) {

    companion object {
        fun newInstance(keyword: String?) = SearchInformationFragment().withKeyword(keyword)
    }
}
