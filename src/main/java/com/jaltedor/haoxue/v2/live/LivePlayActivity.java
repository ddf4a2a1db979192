/*
 * Shows a stream in a VideoView under a title bar. initView passes a room and a URL to play, which
 * sets the title and the back button and starts playback. onDestroy stops playback.
 */
package com.jaltedor.haoxue.v2.live;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.VideoView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.base.XActivity;

/**
 * The live room logged in to (DWLive): its id as the title and its stream playing.
 */
public class LivePlayActivity extends XActivity {

    VideoView videoView;

    /**
     * Builds the intent that initView reads, with the URL under the extra "URL".
     */
    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra("URL", url);
        return intent;
    }

    @Override
    protected void initView() {
        // The room comes from the DWLive singleton; only the URL travels in the intent.
        play(DWLive.getInstance().getRoomInfo(), getIntent().getStringExtra("URL"));
    }

    /**
     * ReplayPlayActivity uses this too. It also sets videoView, which onDestroy relies on.
     */
    protected void play(RoomInfo room, String url) {
        ((TextView) findViewById(R.id.tv_title_name)).setText("直播间 " + room.getId());
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        videoView = findViewById(R.id.vv_live);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_live_play;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
