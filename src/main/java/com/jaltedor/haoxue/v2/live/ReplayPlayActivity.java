/*
 * Reuses LivePlayActivity's screen and play, but takes both the room and the URL from the
 * DWLiveReplay singleton rather than the intent.
 */
package com.jaltedor.haoxue.v2.live;

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;

/**
 * The replay logged in to (DWLiveReplay): its room as the title and its record playing.
 */
public class ReplayPlayActivity extends LivePlayActivity {

    @Override
    protected void initView() {
        play(DWLiveReplay.getInstance().getRoomInfo(), DWLiveReplay.getInstance().getRecordUrl());
    }
}
