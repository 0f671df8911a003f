/*
 * Builds one tab per entry in names, titled by that name, with each page a new product fragment
 * for the id at the same index. The two arrays are read in parallel and the count comes from
 * names, so ids must be at least as long. Returning POSITION_NONE makes the pager treat every page
 * as changed on notifyDataSetChanged and rebuild its fragments.
 */
package com.fenritix.mama.hym.Ebay_Classes;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

//sub category tabs
public class Ebay_ViewPagerAdapter extends FragmentStatePagerAdapter {
    private String [] names ;
    private String [] ids ;

    public Ebay_ViewPagerAdapter(FragmentManager fm, String[] names, String[] ids) {
        super(fm);
        this.names = names;
        this.ids = ids;

    }

    @Override
    public Fragment getItem(int position) {

        return Ebay_ProductShowFragment.newInstance(ids[position]);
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
        return PagerAdapter.POSITION_NONE;
    }

}
