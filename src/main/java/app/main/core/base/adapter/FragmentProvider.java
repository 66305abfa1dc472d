/*
 * Supplies a page count and a fragment for each position.
 */
package app.main.core.base.adapter;

import androidx.fragment.app.Fragment;

public interface FragmentProvider {

    int getCount();

    Fragment getItem(int position);
}
