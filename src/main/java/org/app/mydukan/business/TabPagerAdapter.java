/*
 * Gives a view pager one page per MonthData entry. Each page is a PriceDropMonthFragment built
 * from the position, brand id, the full month list and the page name, and each tab title is the
 * month name. The list passed to the constructor is held directly, so changes to it change the
 * page count and titles.
 */
package org.app.mydukan.business;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.model.MonthData;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    List<MonthData> items = new ArrayList<>();
    String brandId = "";
    String pageName = "";

    public TabPagerAdapter(FragmentManager fm, List<MonthData> monthDatas, String brandId, String pageName) {
        super(fm);
        // At this point items is still the field's fresh empty list, so this clears nothing; the
        // caller's list replaces it on the next line.
        this.clearItems();
        items = monthDatas;
        this.brandId = brandId;
        this.pageName = pageName;
    }

    /**
     * Because items is the caller's list object, clearing it here also empties that list for the
     * caller.
     */
    public void clearItems() {
        if (items != null && items.size() > 0)
            items.clear();

    }

    @Override
    public Fragment getItem(int i) {
        // Each fragment gets the whole month list plus its own position.
        return PriceDropMonthFragment.newInstance(i, brandId, items, pageName);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getMonthName();
    }

}
