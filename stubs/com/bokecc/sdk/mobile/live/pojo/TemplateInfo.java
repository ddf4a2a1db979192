package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in for the CC live service's room template (page layout); the stand-in has a single one.
 */
public class TemplateInfo {
}
