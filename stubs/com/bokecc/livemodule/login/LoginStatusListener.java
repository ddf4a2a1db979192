package com.bokecc.livemodule.login;

/**
 * Stand-in for the CC live module's login progress callback.
 */
public interface LoginStatusListener {

    void onStartLogin();

    void onLoginSuccess(LoginType type);

    void onLoginFailed(String errorMsg);
}
