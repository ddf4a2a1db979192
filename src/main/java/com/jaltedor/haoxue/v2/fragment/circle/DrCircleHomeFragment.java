/*
 * Loads the topic square and the first page of circle posts through DrCircleHomePresenter, which
 * reports back through the IDrCircleHomeView callbacks. The fragment keeps its own posts list as
 * the copy it edits and pushes it into ExAskAdapter after each change. A delete tap stores the
 * post in deleting and asks the presenter to delete it. onDeletePublishSuccess then removes that
 * stored post locally instead of reloading.
 */
package com.jaltedor.haoxue.v2.fragment.circle;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.XFragment;
import com.jaltedor.haoxue.model.AskExModel;
import com.jaltedor.haoxue.model.TopicSqureModel;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.v2.drsearch.ExAskAdapter;
import com.jaltedor.haoxue.v2.presenter.DrCircleHomePresenter;
import com.jaltedor.haoxue.v2.view.IDrCircleHomeView;
import com.jaltedor.haoxue.widget.LabelsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子: the topic square above the circle's posts; the user can delete their own posts.
 */
public class DrCircleHomeFragment extends XFragment<DrCircleHomePresenter> implements IDrCircleHomeView {

    private final ExAskAdapter adapter = new ExAskAdapter();
    private final List<AskExModel> posts = new ArrayList<>();
    /**
     * Only one pending delete is tracked: a second tap before the first answer replaces it.
     */
    private AskExModel deleting;
    private LabelsView topics;
    private TextView empty;

    @Override
    public void initView() {
        super.initView();
        topics = getView().findViewById(R.id.lv_circle_topic);
        empty = getView().findViewById(R.id.tv_circle_empty);
        RecyclerView recyclerView = getView().findViewById(R.id.rv_circle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        String userId = SpUtils.getString(mActivity, "user_id", "");
        // The delete request uses the same stored user id that decides which rows show 删除.
        adapter.setOnDeleteListener(userId, bean -> {
            deleting = bean;
            mPresenter.deletePublish(userId, bean.getId());
        });
        mPresenter.getSqure(1);
        mPresenter.getDrCircle(userId, 1);
    }

    @Override
    public void onDrCircleSuccess(List<AskExModel> drCircleList) {
        posts.clear();
        posts.addAll(drCircleList);
        adapter.setData(posts);
        // An empty first page shows the empty text, and a non-empty one hides it again.
        empty.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDrCircleFailed() {
        empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSqureSuccess(List<TopicSqureModel.DataBean> data) {
        List<String> titles = new ArrayList<>();
        for (TopicSqureModel.DataBean bean : data) {
            // Each topic title gets a leading #; for example, a title 考研 shows as #考研.
            titles.add("#" + bean.getTitle());
        }
        topics.setLabels(titles);
    }

    @Override
    public void onSqureFailed() {

    }

    @Override
    public void onDeletePublishSuccess() {
        // Removes the stored post by equals, then copies posts into the adapter again.
        posts.remove(deleting);
        adapter.setData(posts);
        Toast.makeText(mActivity, "删除成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeletePublishFailed(String errorMessage) {
        Toast.makeText(mActivity, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void attachView() {

    }

    @Override
    protected DrCircleHomePresenter createPresenter() {
        return new DrCircleHomePresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_circle_home;
    }
}
