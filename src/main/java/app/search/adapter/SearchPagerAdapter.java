/*
 * Builds one fragment per search tab, all for the same keyword: the question-bank fragment at
 * position 0, the paper fragment at 1 and the information fragment at 2 or any other position.
 */
package app.search.adapter;

import androidx.fragment.app.Fragment;

import app.main.core.base.adapter.FragmentProvider;
import yc.com.safetyEngineer.ui.fragment.SearchInformationFragment;
import yc.com.safetyEngineer.ui.fragment.SearchPaperFragment;
import yc.com.safetyEngineer.ui.fragment.SearchQuestionBankFragment;

public final class SearchPagerAdapter implements FragmentProvider {

    /**
     * Set once in the constructor and handed unchanged to every fragment that getItem creates.
     */
    public final String keyword;

    public SearchPagerAdapter(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        // Fixed at three, matching the three cases in getItem.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = SearchQuestionBankFragment.Companion.newInstance(keyword);
                break;
            case 1:
                fragment = SearchPaperFragment.Companion.newInstance(keyword);
                break;
            // Default falls through into case 2, so a position such as 5 or -1 still gets an
            // information fragment.
            default:
            case 2:
                fragment = SearchInformationFragment.Companion.newInstance(keyword);
                break;
        }
        return fragment;
    }
}
