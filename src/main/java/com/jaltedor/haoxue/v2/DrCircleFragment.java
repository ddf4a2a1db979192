/*
 * Builds a three-tab screen. initView fills a list of three child fragments and wraps it, with the
 * titles, in a pager adapter backed by the child fragment manager. It then links the sliding tab
 * strip to the same pager, so tab taps and swipes stay in step. There is no presenter, and
 * attachView does nothing.
 */
package com.jaltedor.haoxue.v2;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.adapter.MyTabPagerAdapter;
import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.base.XFragment;
import com.jaltedor.haoxue.v2.fragment.circle.DrCircleHomeFragment;
import com.jaltedor.haoxue.v2.fragment.circle.NewsFragment;
import com.jaltedor.haoxue.v3.fragment.NearByFragment;

import java.util.ArrayList;
import java.util.List;

public class DrCircleFragment extends XFragment {

    private static final String TAG = "DrCircleFragment";
    @BindView(R.id.st_dr_circle)
    SlidingTabLayout dr;
    @BindView(R.id.vp_dr)
    ViewPager viewPager;
    /**
     * Titles are matched to pages by position, so this array and the list built in initView must
     * keep the same order and length.
     */
    private String[] mTitles = {"附近", "资讯", "圈子"};
    private List<Fragment> pager;


    @Override
    public void initView() {
        super.initView();

        pager = new ArrayList<>();
        pager.add(new NearByFragment());
        pager.add(new NewsFragment());
        pager.add(new DrCircleHomeFragment());

        // getChildFragmentManager nests the tab fragments under this fragment rather than under
        // the host activity.
        viewPager.setAdapter(new MyTabPagerAdapter(getChildFragmentManager(), mTitles, pager));
        dr.setViewPager(viewPager,mTitles);
        // With three pages, a limit of 2 keeps every page alive once it has been created, so
        // switching tabs never rebuilds one.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void attachView() {

    }



    @Override
    protected int getContentViewId() {
        return R.layout.fragment_dr_circle;
    }
}
