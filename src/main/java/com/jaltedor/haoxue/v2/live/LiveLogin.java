/*
 * Turns a tap on a live item into an SDK login and then a player screen. open records the item's
 * play URL, registers this object with both SDK core handlers, and starts a live or replay login
 * depending on the item's status. The SDK's onLogin or onException is forwarded through the
 * handler's listener, so the result lands in onLoginSuccess or onLoginFailed here. onLoginSuccess
 * then opens the live player with the stored link, or the replay activity.
 */
package com.jaltedor.haoxue.v2.live;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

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
import com.jaltedor.haoxue.model.LiveModel;
import com.jaltedor.haoxue.utils.Navigation;
import com.jaltedor.haoxue.utils.SpUtils;

/**
 * Opening a live from a live list (LiveCourseMoreActivity, the college tab): a tap logs in to the
 * live or replay SDK, and this object, registered as the login listener, opens the matching
 * player on success.
 */
public class LiveLogin implements LoginStatusListener {

    private static final String TAG = "LiveCourseMoreActivity";
    /**
     * Used to read stored preferences, to run on the UI thread and to start the player screens.
     */
    private final Activity activity;
    /**
     * Play URL from the last tap, read by onLoginSuccess when opening the live room.
     */
    private String link = "";

    public LiveLogin(Activity activity) {
        this.activity = activity;
    }

    /**
     * Example: status "4" stores url and starts a replay login; status "2" stores url and returns
     * without any login.
     */
    public void open(LiveModel.DataBean bean, String url) {
        // Both login methods read the listener back from the handlers, which the other lists
        // may have taken over since.
        initLoginStatusListener();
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

    /**
     * Left empty; the login methods call it through the handler's listener before they start.
     */
    @Override
    public void onStartLogin() {

    }

    /**
     * Logs in with the room id alone; unlike the replay login, no live or record id is needed.
     */
    private void doLiveLogin(String id) {
        // This is the listener set in initLoginStatusListener. The null checks cover a handler
        // with no listener.
        LoginStatusListener loginStatusListener = DWLiveCoreHandler.getInstance().getLoginStatusListener();
        if (null != loginStatusListener)
            loginStatusListener.onStartLogin();
        // A fresh LoginInfo is built for each tap, so nothing from an earlier room carries over.
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(id);
        loginInfo.setUserId("YOUR_CC_USER_ID");
        // With no stored nickname the viewer name falls back to "游客". The token is the stored
        // phone, empty if none.
        loginInfo.setViewerName(SpUtils.getString(activity, "user_nice", "游客"));
        loginInfo.setViewerToken(SpUtils.getString(activity,"phone",""));
        // The listener is captured in a local when doLiveLogin starts, so a later change to the
        // handler's listener doesn't redirect this login's result.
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
        // Reads the listener from the replay handler rather than the live one; open set both to
        // this object.
        LoginStatusListener loginStatusListener = DWReplayCoreHandler.getInstance().getLoginStatusListener();

        if (null != loginStatusListener)
            loginStatusListener.onStartLogin();
        // A replay login needs the room, live and record ids of the tapped item.
        ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
        replayLoginInfo.setUserId("YOUR_CC_USER_ID");
        replayLoginInfo.setRoomId(bean.getLiveRoomId());
        replayLoginInfo.setLiveId(bean.getLiveId());
        replayLoginInfo.setRecordId(bean.getLiveBackId());
        replayLoginInfo.setViewerName(SpUtils.getString(activity, "user_nice", "游客"));

        replayLoginInfo.setViewerToken(SpUtils.getString(activity,"phone",""));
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


    /**
     * Both handlers are set every time because either login can follow, and each login reads only
     * its own handler.
     */
    private void initLoginStatusListener() {
        DWLiveCoreHandler.getInstance().setLoginStatusListener(this);
        DWReplayCoreHandler.getInstance().setLoginStatusListener(this);
    }

    @Override
    public void onLoginSuccess(final LoginType type) {
        // Runs on the main thread whatever thread the login callback came in on, because it starts
        // an activity.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // LIVE opens the live player with the link stored by open; REPLAY opens
                // ReplayPlayActivity through go.
                if (type == LoginType.LIVE) {
                   Navigation.getInstance().startLivePlayActivity(activity,link);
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

    /**
     * Starts cls from the stored activity with an intent that carries no extras.
     */
    public void go(Class cls){
        Intent intent = new Intent(activity,cls);
        activity.startActivity(intent);
    }
}
