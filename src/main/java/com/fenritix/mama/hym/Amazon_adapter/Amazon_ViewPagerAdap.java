package com.fenritix.mama.hym.Amazon_adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.fenritix.mama.hym.Amazon_classes.Amazon_fragment;

/**
 * One Amazon_fragment per category. The title and id come from the same index, so ids must be
 * at least as long as names.
 */
public class Amazon_ViewPagerAdap extends FragmentStatePagerAdapter {
    private String[] names;
    private String[] ids;

    public Amazon_ViewPagerAdap(FragmentManager fm, String[] names, String[] ids) {
        super(fm);
        this.names = names;
        this.ids = ids;
    }

    @Override
    public Fragment getItem(int position) {
        return Amazon_fragment.newInstance(ids[position]);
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
        // POSITION_NONE makes notifyDataSetChanged rebuild every fragment instead of keeping the
        // old ones.
        return PagerAdapter.POSITION_NONE;
    }
}
