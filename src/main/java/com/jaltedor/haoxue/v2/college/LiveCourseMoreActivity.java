/*
 * Shows a paged list of live courses filtered by a saved course subclass. initView hides the
 * empty-state text, wires paging and taps, then requests page 1 through LivePresenter.
 * onLiveListSuccess replaces or extends mData and hands it to the adapter. Each request is rebuilt
 * in the shared map from pager, the filter name and a fixed company id.
 */
package com.jaltedor.haoxue.v2.college;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.adapter.course.MyLiveCourseAdapter;
import com.jaltedor.haoxue.base.XActivity;
import com.jaltedor.haoxue.model.CoursesType;
import com.jaltedor.haoxue.model.LiveModel;
import com.jaltedor.haoxue.ui.presenter.LivePresenter;
import com.jaltedor.haoxue.ui.view.ILiveCourseView;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.v2.live.LiveLogin;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list of live courses. A tap opens the live through LiveLogin, which the college tab
 * shares.
 */
public class LiveCourseMoreActivity extends XActivity<LivePresenter> implements ILiveCourseView {

    @BindView(R.id.tv_empty_collect)
    TextView title;
    @BindView(R.id.rv_free_content)
    SwipeMenuRecyclerView content;
    private MyLiveCourseAdapter collegeListAdapter;
    private int pager = 1;
    /**
     * The subclass filter, read from the "pro" preference in initView; its default "" is also what
     * is sent for "全部".
     */
    private String name = "";
    /**
     * Set true by the first load-more and never reset, so from then on every successful page is
     * appended.
     */
    private boolean isloadMore = false;
    private LiveLogin liveLogin;
    private String type = "1";
    /**
     * Rows gathered across pages; the adapter is given this same list each time.
     */
    private List<LiveModel.DataBean> mData = new ArrayList<>();
    private Map<String,String> map = new HashMap<>();

    public static Intent createIntent(Context context,String name) {
        Intent intent = new Intent(context,LiveCourseMoreActivity.class);
        intent.putExtra("TYPE",name);
        return intent;
    }
    @Override
    protected int getLayoutID() {
        return R.layout.live_course_fragment;
    }

    @Override
    protected void initView() {
        // Created before any tap can reach it, since freeInfo calls liveLogin.open.
        liveLogin = new LiveLogin(this);
        title.setVisibility(View.GONE);
        type = getIntent().getStringExtra("TYPE");
        name = SpUtils.getString(this,"pro","");
        content.setLayoutManager(new LinearLayoutManager(this));
        content.useDefaultLoadMore();
        // isloadMore is set before the fetch so that its response is appended; pager moves, for
        // example, from 1 to 2.
        content.setLoadMoreListener(() -> {
            isloadMore = true;
            pager++;
            getLiveList();
        });
        collegeListAdapter = new MyLiveCourseAdapter();
        content.setAdapter(collegeListAdapter);
        collegeListAdapter.setCourseClick(new MyLiveCourseAdapter.IFreeCourseClick() {
            @Override
            public void freeInfo(LiveModel.DataBean bean,String url) {
                liveLogin.open(bean, url);
            }

        });
        getLiveList();
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.iv_title_back).setOnClickListener(view -> finish());
    }

    @Override
    protected LivePresenter createPresenter() {
        return new LivePresenter(this);
    }

    @Override
    public void onCourseTypeSuccess(List<CoursesType.DataBean> dataBeans) {

    }

    @Override
    public void onCoursetypeFailed() {

    }

    @Override
    public void onLiveListSuccess(List<LiveModel.DataBean> dataBeans) {
        // With no rows, paging stops and the current list stays as it is; otherwise load-more
        // stays enabled.
        if (dataBeans.size() == 0){
            content.loadMoreFinish(true, false);
            return;
        } else {
            content.loadMoreFinish(false, true);
        }
        if (isloadMore){
            mData.addAll(dataBeans);
        } else {
            mData.clear();
            mData.addAll(dataBeans);
        }
        collegeListAdapter.setData(mData);
    }

    @Override
    public void onLiveListFailed() {
        // A failed fetch also stops further load-more.
        content.loadMoreFinish(true, false);
    }


    private void getLiveList(){
        // The map is reused, so on each call it is emptied and refilled with the three entries.
        map.clear();
        map.put("page",pager + "");
        map.put("courseTypeSubclassName",name.equals("全部")?"":name);
        map.put("companyId","haoxue");
        mvpPresenter.getLiveList(map);
    }
}
