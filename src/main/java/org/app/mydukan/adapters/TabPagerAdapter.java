/*
 * Supplies one SchemesFragment per month tab and takes each tab's title from its MonthOption; the
 * page count is the size of the tab list.
 */
package org.app.mydukan.adapters;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.fragments.SchemesFragment;
import org.app.mydukan.model.MonthOption;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    List<MonthOption> tabs = new ArrayList<>();
    String productId;

    public TabPagerAdapter(FragmentManager fm, List<MonthOption> tabs, String productId) {
        super(fm);
        this.tabs = tabs;
        this.productId = productId;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new fragment and passes it its position, the product id and the full
        // tab list.
        return SchemesFragment.newInstance(position, productId, tabs);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }


}
