/*
 * Search result page for search_type 1, opened with a keyword argument.
 */
package yc.com.safetyEngineer.ui.fragment

class SearchQuestionBankFragment : SearchResultFragment(1) {

    companion object {
        fun newInstance(keyword: String?) = SearchQuestionBankFragment().withKeyword(keyword)
    }
}
