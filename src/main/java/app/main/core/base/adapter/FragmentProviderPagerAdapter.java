/*
 * Forwards the page count and each page's fragment from a FragmentProvider to
 * FragmentPagerAdapter.
 */
package app.main.core.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * ViewPager 的适配器：页数和页面都来自 FragmentProvider
 */
public final class FragmentProviderPagerAdapter extends FragmentPagerAdapter {

    private final FragmentProvider provider;

    public FragmentProviderPagerAdapter(FragmentManager fragmentManager, FragmentProvider provider) {
        // With this behavior, off-screen pages stay at most STARTED, so only the visible page is
        // resumed.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.provider = provider;
    }

    @Override
    public int getCount() {
        return provider.getCount();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a page only when no fragment is attached for it yet.
        return provider.getItem(position);
    }
}
