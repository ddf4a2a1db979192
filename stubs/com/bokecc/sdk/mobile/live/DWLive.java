package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

/**
 * Stand-in for the CC live service's login to a live room: a login with a room id succeeds and
 * holds that room until the next login; one without is refused with a DWLiveException. Both
 * answers go to the listener given with the login details.
 */
public class DWLive {

    private static final DWLive INSTANCE = new DWLive();

    private DWLiveLoginListener listener;
    private LoginInfo loginInfo;
    private RoomInfo roomInfo;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        this.listener = listener;
        this.loginInfo = loginInfo;
    }

    public void startLogin() {
        if (loginInfo.getRoomId() == null || loginInfo.getRoomId().isEmpty()) {
            roomInfo = null;
            listener.onException(new DWLiveException("直播间不存在"));
            return;
        }
        roomInfo = new RoomInfo(loginInfo.getRoomId());
        listener.onLogin(new TemplateInfo(), new Viewer(), roomInfo, new PublishInfo());
    }

    /**
     * The room of the last successful login, null when the last login was refused.
     */
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }
}
