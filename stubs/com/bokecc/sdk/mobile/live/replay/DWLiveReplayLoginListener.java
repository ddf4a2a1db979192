package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

/**
 * Stand-in for the CC live service's replay login callback.
 */
public interface DWLiveReplayLoginListener {

    void onException(DWLiveException e);

    void onLogin(TemplateInfo templateInfo);
}
