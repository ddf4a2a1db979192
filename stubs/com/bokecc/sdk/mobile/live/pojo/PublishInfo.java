package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in for the CC live service's publishing state of a room; the stand-in has no more to say.
 */
public class PublishInfo {
}
