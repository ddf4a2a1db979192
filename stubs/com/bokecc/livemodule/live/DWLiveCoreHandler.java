package com.bokecc.livemodule.live;

import com.bokecc.livemodule.login.LoginStatusListener;

/**
 * Stand-in for the CC live module's live handler: holds the listener told about live logins.
 */
public class DWLiveCoreHandler {

    private static final DWLiveCoreHandler INSTANCE = new DWLiveCoreHandler();

    private LoginStatusListener loginStatusListener;

    public static DWLiveCoreHandler getInstance() {
        return INSTANCE;
    }

    public LoginStatusListener getLoginStatusListener() {
        return loginStatusListener;
    }

    public void setLoginStatusListener(LoginStatusListener loginStatusListener) {
        this.loginStatusListener = loginStatusListener;
    }
}
