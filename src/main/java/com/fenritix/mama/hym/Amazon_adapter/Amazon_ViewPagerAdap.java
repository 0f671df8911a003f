package com.fenritix.mama.hym.Amazon_adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.fenritix.mama.hym.Amazon_classes.Amazon_fragment;

/**
 * One Amazon_fragment per category. The title and id come from the same index, so categorybathid
 * must be at least as long as categorybath.
 */
public class Amazon_ViewPagerAdap extends FragmentStatePagerAdapter {
    private String[] categorybath;
    private String[] categorybathid;

    public Amazon_ViewPagerAdap(FragmentManager fm, String[] categorybath, String[] categorybathid) {
        super(fm);
        this.categorybath = categorybath;
        this.categorybathid = categorybathid;
    }

    @Override
    public Fragment getItem(int position) {
        return Amazon_fragment.newInstance(categorybathid[position]);
    }

    @Override
    public int getCount() {
        return categorybath.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categorybath[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every fragment instead of keeping the
        // old ones.
        return PagerAdapter.POSITION_NONE;
    }
}
