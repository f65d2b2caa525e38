/*
 * Builds one PriceDropFragment per MonthData tab, passing each its position, the type, the full
 * tab list and the filter string, and takes each page title from its tab. saveState returns null,
 * so no page state is saved for restoring.
 */
package org.app.mydukan.adapters;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.fragments.PriceDropFragment;
import org.app.mydukan.model.MonthData;

public class TabbedPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter
{
    List<MonthData> tabs = new ArrayList<>();
    String filter="";
    String type;

    public TabbedPagerAdapter(FragmentManager fm, List<MonthData> tabs, String type, String filter)
    {
        super(fm);
        // Runs before the passed list is stored, while tabs still holds the field's own empty
        // list, so the caller's list is not cleared here.
        clearTabs();
        this.tabs = tabs;
        this.type = type;
        this.filter= filter;
    }


    @Override
    public Parcelable saveState() {
        return null;
    }


    @Override
    public Fragment getItem(int position)
    {
        return PriceDropFragment.newInstance(position,type, tabs,filter);
    }

    @Override
    public int getCount()
    {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return tabs.get(position).getTitle() ;
    }

    public void clearTabs()
    {
        // Once set, tabs is the caller's list object, so clearing it also empties that list for
        // the caller.
        if(tabs!=null && tabs.size()>0)
            tabs.clear();
    }

}
