/*
 * Builds its whole layout in code: a full-screen ViewPager whose pages come from a
 * SearchPagerAdapter built with the intent's keyword extra.
 */
package app.search;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.main.core.base.adapter.FragmentProviderPagerAdapter;
import app.search.adapter.SearchPagerAdapter;

/**
 * 启动页：按 intent 中的关键字显示搜索结果的各页
 */
public final class SearchActivity extends FragmentActivity {

    public static final String KEYWORD = "keyword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        // FragmentPagerAdapter needs the container's id to attach and tag its fragments, so the
        // pager needs one before it gets an adapter.
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentProviderPagerAdapter(getSupportFragmentManager(),
                new SearchPagerAdapter(getIntent().getStringExtra(KEYWORD))));
        setContentView(pager);
    }
}
