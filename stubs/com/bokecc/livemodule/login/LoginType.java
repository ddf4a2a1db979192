package com.bokecc.livemodule.login;

/**
 * Stand-in for the CC live module's kinds of login: a live room or a replay.
 */
public enum LoginType {
    LIVE, REPLAY
}
