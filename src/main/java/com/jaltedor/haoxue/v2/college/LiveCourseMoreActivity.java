package com.jaltedor.haoxue.v2.college;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bokecc.livemodule.live.DWLiveCoreHandler;
import com.bokecc.livemodule.login.LoginStatusListener;
import com.bokecc.livemodule.login.LoginType;
import com.bokecc.livemodule.replay.DWReplayCoreHandler;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.adapter.course.MyLiveCourseAdapter;
import com.jaltedor.haoxue.base.XActivity;
import com.jaltedor.haoxue.model.CoursesType;
import com.jaltedor.haoxue.model.LiveModel;
import com.jaltedor.haoxue.ui.presenter.LivePresenter;
import com.jaltedor.haoxue.ui.view.ILiveCourseView;
import com.jaltedor.haoxue.utils.Navigation;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.v2.live.ReplayPlayActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list of live courses. A tap logs in to the live or replay SDK, and this activity,
 * registered as the login listener, opens the matching player on success.
 */
public class LiveCourseMoreActivity extends XActivity<LivePresenter> implements ILiveCourseView, LoginStatusListener {

    private static final String TAG = "LiveCourseMoreActivity";
    @BindView(R.id.tv_empty_collect)
    TextView title;
    @BindView(R.id.rv_free_content)
    SwipeMenuRecyclerView content;
    private MyLiveCourseAdapter collegeListAdapter;
    private int pager = 1;
    private String name = "";
    /**
     * Becomes true on the first load-more and stays true, so every later page is appended.
     */
    private boolean isloadMore = false;
    /**
     * Play URL from the last tap, read by onLoginSuccess when opening the live room.
     */
    private String link = "";
    private String type = "1";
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
        // Must run before any tap, because both login methods read the listener back from these
        // handlers.
        initLoginStatusListener();
        title.setVisibility(View.GONE);
        type = getIntent().getStringExtra("TYPE");
        // The list filter comes from the stored "pro" value, not from the "TYPE" extra.
        name = SpUtils.getString(this,"pro","");
        content.setLayoutManager(new LinearLayoutManager(this));
        content.useDefaultLoadMore();
        content.setLoadMoreListener(() -> {
            isloadMore = true;
            // The page number is advanced before the request: the first load asks for page 1, the
            // first scroll for page 2.
            pager++;
            getLiveList();
        });
        collegeListAdapter = new MyLiveCourseAdapter();
        content.setAdapter(collegeListAdapter);
        collegeListAdapter.setCourseClick(new MyLiveCourseAdapter.IFreeCourseClick() {
            @Override
            public void freeInfo(LiveModel.DataBean bean,String url) {
                // The URL is stored before login starts because it is only used after login
                // succeeds. Statuses other than 1, 3 and 4 ignore the tap.
                link = url;
                // status 3 and 4 open the replay, status 1 the live room
                if (bean.getStatus().equals("3") || bean.getStatus().equals("4")){
                    doReplyLiveLogin(bean);
                } else if (bean.getStatus().equals("1")){
                    doLiveLogin(bean.getLiveRoomId());
                }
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
        // An empty page stops load-more and leaves mData as it is. Otherwise the page is appended
        // or replaces the list, and the adapter always gets the whole list.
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
        // A failure closes load-more the same way as an empty page.
        content.loadMoreFinish(true, false);
    }


    private void getLiveList(){
        // The map is reused, so it is cleared to avoid sending keys from an earlier call. "全部" is
        // sent as an empty subclass name.
        map.clear();
        map.put("page",pager + "");
        map.put("courseTypeSubclassName",name.equals("全部")?"":name);
        map.put("companyId","haoxue");
        mvpPresenter.getLiveList(map);
    }

    @Override
    public void onStartLogin() {

    }

    private void doLiveLogin(String id) {
        // This is the listener set in initLoginStatusListener. The null checks cover a handler
        // with no listener.
        LoginStatusListener loginStatusListener = DWLiveCoreHandler.getInstance().getLoginStatusListener();
        if (null != loginStatusListener)
            loginStatusListener.onStartLogin();
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(id);
        loginInfo.setUserId("YOUR_CC_USER_ID");
        // With no stored nickname the viewer name falls back to "游客". The token is the stored
        // phone, empty if none.
        loginInfo.setViewerName(SpUtils.getString(this, "user_nice", "游客"));
        loginInfo.setViewerToken(SpUtils.getString(this,"phone",""));
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                if (null != loginStatusListener) {
                    loginStatusListener.onLoginSuccess(LoginType.LIVE);
                }
            }

            @Override
            public void onException(DWLiveException e) {
                if (null != loginStatusListener)
                    loginStatusListener.onLoginFailed(e.getLocalizedMessage());
            }
        }, loginInfo);
        // The parameters and callback must be set before startLogin, since the result only comes
        // back through that callback.
        DWLive.getInstance().startLogin();
    }

    private void doReplyLiveLogin(LiveModel.DataBean bean) {
        LoginStatusListener loginStatusListener = DWReplayCoreHandler.getInstance().getLoginStatusListener();

        if (null != loginStatusListener)
            loginStatusListener.onStartLogin();
        // A replay login needs the room, live and record ids of the tapped item.
        ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
        replayLoginInfo.setUserId("YOUR_CC_USER_ID");
        replayLoginInfo.setRoomId(bean.getLiveRoomId());
        replayLoginInfo.setLiveId(bean.getLiveId());
        replayLoginInfo.setRecordId(bean.getLiveBackId());
        replayLoginInfo.setViewerName(SpUtils.getString(this, "user_nice", "游客"));

        replayLoginInfo.setViewerToken(SpUtils.getString(this,"phone",""));
        DWLiveReplay.getInstance().setLoginParams(new DWLiveReplayLoginListener() {
            @Override
            public void onException(DWLiveException e) {
                if (null != loginStatusListener)
                    loginStatusListener.onLoginFailed(e.getMessage());
            }
            @Override
            public void onLogin(TemplateInfo templateInfo) {
                if (null != loginStatusListener) {
                    loginStatusListener.onLoginSuccess(LoginType.REPLAY);
                }
            }
        }, replayLoginInfo);
        // The result comes back through the listener set just above.
        DWLiveReplay.getInstance().startLogin();
    }


    private void initLoginStatusListener() {
        DWLiveCoreHandler.getInstance().setLoginStatusListener(this);
        DWReplayCoreHandler.getInstance().setLoginStatusListener(this);
    }

    @Override
    public void onLoginSuccess(final LoginType type) {
        // Runs on the main thread whatever thread the login callback came in on, because it starts
        // an activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == LoginType.LIVE) {
                   Navigation.getInstance().startLivePlayActivity(LiveCourseMoreActivity.this,link);
                } else if (type == LoginType.REPLAY) {
                   go(ReplayPlayActivity.class);
                }
            }
        });
    }

    @Override
    public void onLoginFailed(String errorMsg) {
        // Failures are only logged, under TAG.
        Log.e(TAG, "onLoginFailed: "+errorMsg );
    }

    public void go(Class cls){
        Intent intent = new Intent(this,cls);
        startActivity(intent);
    }
}
