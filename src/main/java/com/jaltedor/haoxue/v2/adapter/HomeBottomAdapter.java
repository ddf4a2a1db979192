/*
 * Builds each home page on demand by position. FragmentPagerAdapter keeps the created fragments in
 * its FragmentManager and calls getItem only for a position it has not made yet.
 */
package com.jaltedor.haoxue.v2.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jaltedor.haoxue.v2.DrCircleFragment;
import com.jaltedor.haoxue.v2.fragment.CollegeFragment;
import com.jaltedor.haoxue.v2.fragment.HomeFragment;
import com.jaltedor.haoxue.v2.fragment.UserFragment;

/**
 * The four pages of the home screen, in the order of its bottom buttons: 首页, 学院, 医生圈, 我的.
 */
public class HomeBottomAdapter extends FragmentPagerAdapter {

    public HomeBottomAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new CollegeFragment();
            case 2:
                return new DrCircleFragment();
            case 3:
                return new UserFragment();
            default:
                // Position 0, and any position outside 1 to 3, gives the home page; getCount keeps
                // the pager within 0 to 3.
                return new HomeFragment();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
