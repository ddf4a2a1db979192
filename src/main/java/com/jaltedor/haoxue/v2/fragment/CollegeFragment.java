/*
 * Builds the college tab from one loadCollege request keyed by the stored "pro", upload address
 * and user id. The same response is handed to three MyCollegeAdapter lists that differ only by
 * mode 1, 2 or 3, and the 更多 links carry the same "pro" to the paged screens. A free course tap
 * first stores its name and image, then asks the presenter for a play id; the presenter answers in
 * onPlaySuccess, which uses the stored values to start the player. A live tap either books the
 * live through appointLive or goes to LiveLogin.
 */
package com.jaltedor.haoxue.v2.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.adapter.MyCollegeAdapter;
import com.jaltedor.haoxue.base.XFragment;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.CoursesType;
import com.jaltedor.haoxue.model.FreeCourseModel;
import com.jaltedor.haoxue.model.FreeCoursePlayModel;
import com.jaltedor.haoxue.model.SwitchProModel;
import com.jaltedor.haoxue.model.bean.CollegeBean;
import com.jaltedor.haoxue.ui.presenter.FreeCoursePresenter;
import com.jaltedor.haoxue.ui.view.IFreeCourseView;
import com.jaltedor.haoxue.utils.Navigation;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.v2.college.FreeCourseMoreActivity;
import com.jaltedor.haoxue.v2.college.LiveCourseMoreActivity;
import com.jaltedor.haoxue.v2.college.MoreCourseActivity;
import com.jaltedor.haoxue.v2.live.LiveLogin;

import java.util.List;

/**
 * 学院 (page 1 of the home pager): free courses, classes and lives of the stored exam type
 * (ApiStores.loadCollege), each with a "更多" link to its paged list. A free course plays as in
 * FreeCourseMoreActivity; a live not yet started is booked, any other opens through LiveLogin.
 */
public class CollegeFragment extends XFragment<FreeCoursePresenter> implements IFreeCourseView {

    /**
     * Written by each free course tap and read later in onPlaySuccess to label the shared video,
     * so they hold the values of the latest tap.
     */
    private String shareName, shareImg;
    /**
     * Created once per view and reused for every live tap; it needs the hosting activity to start
     * the player screens.
     */
    private LiveLogin liveLogin;

    @Override
    public void initView() {
        super.initView();
        View view = getView();
        // Read once here: the 更多 links and the request all use this value, so a later change to
        // the stored "pro" shows only after the view is rebuilt.
        String pro = SpUtils.getString(mActivity, "pro", "");
        liveLogin = new LiveLogin(mActivity);
        view.findViewById(R.id.tv_free_more).setOnClickListener(v -> startActivity(FreeCourseMoreActivity.createIntent(mActivity, pro)));
        view.findViewById(R.id.tv_class_more).setOnClickListener(v -> startActivity(MoreCourseActivity.createIntent(mActivity, pro)));
        view.findViewById(R.id.tv_live_more).setOnClickListener(v -> startActivity(LiveCourseMoreActivity.createIntent(mActivity, pro)));
        // Missing stored values are sent as empty strings rather than left out.
        addSubscription(apiStores().loadCollege(pro, SpUtils.getString(mActivity, "upload_address", ""),
                SpUtils.getString(mActivity, "user_id", ""), 0, "haoxue"), new ApiCallback<CollegeBean>() {
            @Override
            public void onSuccess(CollegeBean model) {
                // Only status "0" with data builds the lists; otherwise the server's message is
                // toasted and the three lists get no adapters.
                if (model.getStatus().equals("0") && model.getData() != null) {
                    showLists(model.getData());
                } else {
                    Toast.makeText(mActivity, model.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void showLists(CollegeBean.DataBean data) {
        MyCollegeAdapter free = new MyCollegeAdapter(mActivity, 1, data);
        free.setCollegeClickListener((id, name, url) -> {
            // Name and image URL are kept for sharing once the play id comes back; only the id
            // goes to the presenter.
            shareName = name;
            shareImg = url;
            mPresenter.getFreePlayID(id, SpUtils.getString(mActivity, "upload_address", ""));
        });
        MyCollegeAdapter live = new MyCollegeAdapter(mActivity, 3, data);
        live.setLiveClick(bean -> {
            // Status "0" books the live; every other status goes to LiveLogin, which acts only on
            // "1", "3" and "4".
            if ("0".equals(bean.getStatus())) {
                appointLive(bean);
            } else {
                liveLogin.open(bean, bean.getLink());
            }
        });
        showList(R.id.rv_college_free, free);
        showList(R.id.rv_college_class, new MyCollegeAdapter(mActivity, 2, data));
        showList(R.id.rv_college_live, live);
    }

    /**
     * Each list gets its own vertical LinearLayoutManager, because a layout manager can serve only
     * one RecyclerView.
     */
    private void showList(int id, MyCollegeAdapter adapter) {
        RecyclerView recyclerView = getView().findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
    }

    private void appointLive(CollegeBean.DataBean.LivelistBean bean) {
        addSubscription(apiStores().appointLive(SpUtils.getString(mActivity, "user_id", ""), bean.getId()), new ApiCallback<SwitchProModel>() {
            @Override
            public void onSuccess(SwitchProModel model) {
                Toast.makeText(mActivity, model.getStatus().equals("0") ? "预约成功" : model.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The course type and free course callbacks of IFreeCourseView stay empty, because this
     * fragment only requests getFreePlayID.
     */
    @Override
    public void onCourseTypeSuccess(List<CoursesType.DataBean> dataBeans) {

    }

    @Override
    public void onCoursetypeFailed() {

    }

    @Override
    public void onFreeCourseSuccess(List<FreeCourseModel.DataBean> dataBeans, boolean isLoad) {

    }

    @Override
    public void onFreeCourseFailed() {

    }

    @Override
    public void onPlaySuccess(FreeCoursePlayModel.DataBean data) {
        // Starts the player with the returned video id, logos and mobile, plus the name and image
        // stored by the tap that led here.
        Navigation.getInstance().startPlayerActivity(mActivity, data.getVideoId(), data.getLogos(), data.getMobile(), shareName, shareImg);
    }

    @Override
    public void onPlayFailed(String e) {
        Toast.makeText(mActivity, e, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void attachView() {

    }

    @Override
    protected FreeCoursePresenter createPresenter() {
        return new FreeCoursePresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_college;
    }
}
