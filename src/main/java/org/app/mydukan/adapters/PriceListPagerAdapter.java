/*
 * Builds one PriceListFragment per MonthData2 tab, handing each its own position together with the
 * type string and the full tab list, and takes each page title from its tab. saveState returns
 * null, so the pager keeps no saved page state to restore.
 */
package org.app.mydukan.adapters;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.fragments.PriceListFragment;
import org.app.mydukan.model.MonthData2;

public class PriceListPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter
{
    List<MonthData2> tabs = new ArrayList<>();
    String type;

    public PriceListPagerAdapter(FragmentManager fm, List<MonthData2> tabs, String type)
    {
        super(fm);
        this.tabs = tabs;
        this.type = type;
    }


    @Override
    public Parcelable saveState() {
        return null;
    }


    @Override
    public Fragment getItem(int position)
    {
        return PriceListFragment.newInstance(position,type, tabs);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return tabs.get(position).getTitle() ;
    }
}
