package com.bokecc.livemodule.replay;

import com.bokecc.livemodule.login.LoginStatusListener;

/**
 * Stand-in for the CC live module's replay handler: holds the listener told about replay logins.
 */
public class DWReplayCoreHandler {

    private static final DWReplayCoreHandler INSTANCE = new DWReplayCoreHandler();

    private LoginStatusListener loginStatusListener;

    public static DWReplayCoreHandler getInstance() {
        return INSTANCE;
    }

    public LoginStatusListener getLoginStatusListener() {
        return loginStatusListener;
    }

    public void setLoginStatusListener(LoginStatusListener loginStatusListener) {
        this.loginStatusListener = loginStatusListener;
    }
}
