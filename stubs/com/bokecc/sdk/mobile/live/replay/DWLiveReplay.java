package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;

/**
 * Stand-in for the CC live service's login to a replay: a login with its room, live and record ids
 * succeeds and holds that replay until the next login; one missing any of them is refused with a
 * DWLiveException. Both answers go to the listener given with the login details. The record is
 * played from the address of the setting "cc.video.url" (base + record id), like the videos.
 */
public class DWLiveReplay {

    private static final DWLiveReplay INSTANCE = new DWLiveReplay();

    private DWLiveReplayLoginListener listener;
    private ReplayLoginInfo loginInfo;
    private ReplayLoginInfo loggedIn;

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, ReplayLoginInfo loginInfo) {
        this.listener = listener;
        this.loginInfo = loginInfo;
    }

    public void startLogin() {
        loggedIn = null;
        if (isEmpty(loginInfo.getRoomId()) || isEmpty(loginInfo.getLiveId()) || isEmpty(loginInfo.getRecordId())) {
            listener.onException(new DWLiveException("回放不存在"));
            return;
        }
        loggedIn = loginInfo;
        listener.onLogin(new TemplateInfo());
    }

    /**
     * The room of the last successful login, null when the last login was refused.
     */
    public RoomInfo getRoomInfo() {
        return loggedIn == null ? null : new RoomInfo(loggedIn.getRoomId());
    }

    /**
     * The address of the record of the last successful login.
     */
    public String getRecordUrl() {
        return DWMediaPlayer.videoUrl(loggedIn.getRecordId());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
