package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in for the CC live service's viewer of a login; the app reads nothing from it.
 */
public class Viewer {
}
