package org.app.mydukan.adapters;

import android.support.v4.app.FragmentManager;

import java.util.List;

import org.app.mydukan.model.MonthData2;

/**
 * The month pages of the price list are PriceListPagerAdapter's; this name reaches it too. The
 * third argument is the year the pages show.
 */
public class PagerAdapter extends PriceListPagerAdapter {

    public PagerAdapter(FragmentManager fm, List<MonthData2> tabs, String year) {
        super(fm, tabs, year);
    }
}
