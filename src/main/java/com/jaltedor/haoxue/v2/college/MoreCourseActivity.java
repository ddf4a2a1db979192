/*
 * Shows a paged list of college courses for one subclass, with a back button in the title bar.
 * initView sets the title, wires scroll-to-end paging and requests page 1 through
 * CollegeCoursePresenter. onCourseListSuccess replaces or extends dataContent and gives it to the
 * adapter.
 */
package com.jaltedor.haoxue.v2.college;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.adapter.MyCollegeListAdapter;
import com.jaltedor.haoxue.base.XActivity;
import com.jaltedor.haoxue.model.CourseListModel;
import com.jaltedor.haoxue.model.CoursesType;
import com.jaltedor.haoxue.model.bean.CourseListBean;
import com.jaltedor.haoxue.ui.presenter.CollegeCoursePresenter;
import com.jaltedor.haoxue.ui.view.IcollegeCourseView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MoreCourseActivity extends XActivity<CollegeCoursePresenter> implements IcollegeCourseView {

    @BindView(R.id.rv_load_more)
    SwipeMenuRecyclerView content;
    @BindView(R.id.tv_title_name)
    TextView title;
    private MyCollegeListAdapter collegeListAdapter;
    /**
     * The next page to request, starting at 1; each load-more raises it before fetching.
     */
    private int pager = 1;
    private String name = "";
    /**
     * Turned true on the first load-more and never cleared, so later pages are appended.
     */
    private boolean isload = false;
    private List<CourseListModel.DataBean> dataContent = new ArrayList<>();

    public static Intent createIntent(Context context,String type) {
        Intent intent = new Intent(context,MoreCourseActivity.class);
        intent.putExtra("TYPE",type);
        return intent;
    }

    @Override
    protected void initView() {
        // The TYPE extra must be non-null because equals is called on it; an empty value shows
        // "全部" as the title.
        name = getIntent().getStringExtra("TYPE");
        title.setText(name.equals("")?"全部":name);
        content.setLayoutManager(new LinearLayoutManager(this));
        content.useDefaultLoadMore();
        // Each scroll to the end asks for the next page, for example page 2 after page 1.
        content.setLoadMoreListener(() -> {
            pager++;
            getCourseList(name);
            isload = true;
        });
        collegeListAdapter = new MyCollegeListAdapter();
        content.setAdapter(collegeListAdapter);
        getCourseList(name);
    }


    private void getCourseList(String name){
        CourseListBean courseListBean = new CourseListBean();
        courseListBean.setPage(pager);
        // Both "全部" and an empty name send an empty subclass name, and the company id is fixed to
        // "haoxue".
        courseListBean.setCourseTypeSubclassName(name.equals("全部")?"":name);
        courseListBean.setCompanyId("haoxue");
        mvpPresenter.getCourseList(courseListBean);
    }


    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.iv_title_back).setOnClickListener(view -> finish());
    }

    @Override
    protected CollegeCoursePresenter createPresenter() {
        return new CollegeCoursePresenter(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_more_course;
    }

    @Override
    public void onCourseListSuccess(List<CourseListModel.DataBean> dataBeans) {
        // An empty page stops load-more and keeps the shown rows; a non-empty one keeps paging
        // open.
        if (dataBeans.size() == 0){
            content.loadMoreFinish(true, false);
            return;
        }
        else
            content.loadMoreFinish(false, true);
            // This if/else runs for every non-empty page; only the loadMoreFinish call above
            // belongs to the else.
            if (isload){
                 dataContent.addAll(dataBeans);
            } else {
                dataContent.clear();
                dataContent.addAll(dataBeans);
            }
        collegeListAdapter.setData(dataContent);
    }

    @Override
    public void onCourseListFailed() {
        // A failed fetch also stops further load-more.
        content.loadMoreFinish(true, false);
    }

    @Override
    public void onCourseTypeSuccess(List<CoursesType.DataBean> dataBeans) {

    }

    @Override
    public void onCoursetypeFailed() {

    }
}
