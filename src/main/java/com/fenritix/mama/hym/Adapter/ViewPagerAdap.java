/*
 * Gives a tabbed ViewPager one fragment per sub-category; getItem builds each fragment on demand
 * from the id at that index. FragmentStatePagerAdapter saves and destroys off-screen fragments, so
 * getItem may run again when a tab is revisited.
 */
package com.fenritix.mama.hym.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.fenritix.mama.hym.Alliexpress_ProductShowFragment;
import com.fenritix.mama.hym.Fragment_store;

/**
 * Sub-category tabs: names and ids pair by index. An empty id is the store tab.
 */
public class ViewPagerAdap extends FragmentStatePagerAdapter {
    private String[] names;
    private String[] ids;

    public ViewPagerAdap(FragmentManager fm, String[] names, String[] ids) {
        super(fm);
        this.names = names;
        this.ids = ids;
    }

    @Override
    public Fragment getItem(int position) {
        // getCount comes from names, so ids needs at least as many entries; ids {"", "7"} gives
        // the store tab and then the product list for "7".
        if (ids[position].isEmpty()) {
            return new Fragment_store();
        }
        return Alliexpress_ProductShowFragment.newInstance(ids[position]);
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return names[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE rebuilds every page on notifyDataSetChanged, so a new view mode shows.
        return PagerAdapter.POSITION_NONE;
    }
}
