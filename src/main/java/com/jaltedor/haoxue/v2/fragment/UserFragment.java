/*
 * Shows whether the user is logged in and hosts two child pages, course purchases and downloads,
 * in a ViewPager driven by a SlidingTabLayout. showUser derives the header from whether "user_id"
 * is stored. It runs on each onResume, so coming back from the login screen updates the header. It
 * also runs on a "Close" MessageEvent received between initView and onDestroyView.
 */
package com.jaltedor.haoxue.v2.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.adapter.MyTabPagerAdapter;
import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.base.XFragment;
import com.jaltedor.haoxue.model.bean.MessageEvent;
import com.jaltedor.haoxue.utils.Navigation;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.utils.StringUtils;
import com.jaltedor.haoxue.v2.ui.set.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的 (page 3 of the home pager): the stored nickname or a login button, the settings row, and the
 * tabs 我的课程 / 我的下载. It shows the login state again on resume and after a logout ("Close").
 */
public class UserFragment extends XFragment {

    private TextView name;
    private Button login;

    @Override
    public void initView() {
        super.initView();
        name = getView().findViewById(R.id.tv_user_name);
        login = getView().findViewById(R.id.btn_user_login);
        login.setOnClickListener(v -> Navigation.getInstance().startLoginActivity(getContext()));
        getView().findViewById(R.id.tv_user_setting).setOnClickListener(v ->
                startActivity(new Intent(getContext(), SettingActivity.class)));
        // Child pages go through getChildFragmentManager so they live and die with this fragment;
        // their order must match titles.
        List<Fragment> pages = new ArrayList<>();
        pages.add(new MyCourseBuyFragment());
        pages.add(new DrmDownloadFragment());
        String[] titles = {"我的课程", "我的下载"};
        ViewPager pager = getView().findViewById(R.id.vp_user);
        pager.setAdapter(new MyTabPagerAdapter(getChildFragmentManager(), titles, pages));
        SlidingTabLayout tabs = getView().findViewById(R.id.st_user);
        tabs.setViewPager(pager, titles);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    @Subscribe
    public void onMessage(MessageEvent event) {
        // Other messages are ignored; only "Close" refreshes the header.
        if ("Close".equals(event.getMessage())) {
            showUser();
        }
    }

    private void showUser() {
        // With "user_id" empty, the name reads 未登录 and the button shows; with it set, the stored
        // nickname shows (or 游客 if none is stored) and the button hides.
        boolean loggedIn = !StringUtils.isEmpty(SpUtils.getString(getContext(), "user_id", ""));
        name.setText(loggedIn ? SpUtils.getString(getContext(), "user_nice", "游客") : "未登录");
        login.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void attachView() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_user;
    }
}
