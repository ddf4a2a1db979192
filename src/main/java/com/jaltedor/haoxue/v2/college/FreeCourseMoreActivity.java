/*
 * Shows a paged list of free courses for one course subclass and opens the player when a course is
 * tapped. initView wires paging and taps, then asks FreeCoursePresenter for page 1. The
 * presenter's callbacks replace or extend dataContent and pass it to the adapter. A tap stores the
 * share name and image before asking for a play id, and onPlaySuccess hands them to the player.
 */
package com.jaltedor.haoxue.v2.college;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.adapter.course.MyFreeCourseAdapter;
import com.jaltedor.haoxue.base.XActivity;
import com.jaltedor.haoxue.model.CoursesType;
import com.jaltedor.haoxue.model.FreeCourseModel;
import com.jaltedor.haoxue.model.FreeCoursePlayModel;
import com.jaltedor.haoxue.model.bean.CourseListBean;
import com.jaltedor.haoxue.ui.presenter.FreeCoursePresenter;
import com.jaltedor.haoxue.ui.view.IFreeCourseView;
import com.jaltedor.haoxue.utils.Navigation;
import com.jaltedor.haoxue.utils.SpUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FreeCourseMoreActivity extends XActivity<FreeCoursePresenter> implements IFreeCourseView {


    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.rv_free_content)
    SwipeMenuRecyclerView content;
    private MyFreeCourseAdapter collegeListAdapter;
    /**
     * The 1-based page to request next; it rises by one before each load-more request and is never
     * lowered.
     */
    private int pager = 1;
    private String type = "";
    private String shareName,shareImg;
    private List<FreeCourseModel.DataBean> dataContent = new ArrayList<>();

    public static Intent createIntent(Context context,String type) {
        Intent intent = new Intent(context,FreeCourseMoreActivity.class);
        intent.putExtra("TYPE",type);
        return intent;
    }
    @Override
    protected int getLayoutID() {
        return R.layout.free_course_fragment;
    }

    @Override
    protected void initView() {
        // The TYPE extra must be non-null, since equals is called on it here and in getFreeList;
        // an empty value shows "全部" as the title.
        type = getIntent().getStringExtra("TYPE");
        title.setText(type.equals("")?"全部":type);
        content.setLayoutManager(new LinearLayoutManager(this));
        content.useDefaultLoadMore();
        // Advances the page and fetches with isload true so the new rows are appended; after page
        // 1, the next call asks for page 2.
        content.setLoadMoreListener(() -> { pager++; getFreeList(true); });
        collegeListAdapter = new MyFreeCourseAdapter();
        content.setAdapter(collegeListAdapter);
        // The share fields are set before the request so that onPlaySuccess can read them; a
        // second tap before the answer arrives overwrites them.
        collegeListAdapter.setCourseClick((id,shareName,shareImg) -> {
            this.shareImg = shareImg;
            this.shareName = shareName;
            mvpPresenter.getFreePlayID(id,SpUtils.getString(FreeCourseMoreActivity.this,"upload_address",""));
        });
        getFreeList(false);

    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.iv_title_back).setOnClickListener(view -> finish());
    }

    @Override
    protected FreeCoursePresenter createPresenter() {
        return new FreeCoursePresenter(this);
    }


    private void getFreeList(boolean isload) {
        CourseListBean courseListBean = new CourseListBean();
        courseListBean.setPage(pager);
        // Both "全部" and an empty type send an empty subclass name.
        courseListBean.setCourseTypeSubclassName(type.equals("全部")?"":type);
        mvpPresenter.getFreeList(courseListBean,isload);
    }





    @Override
    public void onCourseTypeSuccess(List<CoursesType.DataBean> dataBeans) {

    }

    @Override
    public void onCoursetypeFailed() {

    }

    @Override
    public void onFreeCourseSuccess(List<FreeCourseModel.DataBean> dataBeans,boolean isLoad) {
        // An empty page ends paging with loadMoreFinish(true, false) and leaves the shown rows as
        // they are; otherwise (false, true) keeps load-more enabled.
        if (dataBeans.size() == 0){
            content.loadMoreFinish(true, false);
            return;
        } else
            content.loadMoreFinish(false, true);
        // isLoad echoes the flag given in getFreeList: rows are appended on load-more and replace
        // the list on the first page.
        if (isLoad){
            dataContent.addAll(dataBeans);
        } else {
            dataContent.clear();
            dataContent.addAll(dataBeans);
        }
        collegeListAdapter.setData(dataContent);
    }

    @Override
    public void onFreeCourseFailed() {
        // A failed fetch also stops further load-more.
        content.loadMoreFinish(true, false);
    }

    @Override
    public void onPlaySuccess(FreeCoursePlayModel.DataBean data) {
        Navigation.getInstance().startPlayerActivity(this,data.getVideoId(),data.getLogos(),data.getMobile(),shareName,shareImg);
    }

    @Override
    public void onPlayFailed(String e) {
        Toast.makeText(this,e,Toast.LENGTH_SHORT).show();
    }
}
