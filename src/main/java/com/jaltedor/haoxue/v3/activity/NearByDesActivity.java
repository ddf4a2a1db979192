/*
 * Shows one PoiItem handed over in the intent. Its title appears in both the title bar and the
 * body, and its address, type and distance appear behind Chinese labels.
 */
package com.jaltedor.haoxue.v3.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.base.XActivity;

/**
 * One nearby place: name, address, type and distance. There is no presenter.
 */
public class NearByDesActivity extends XActivity {

    public static Intent createIntent(Context context, PoiItem item) {
        // The item goes under "POI", the key initView reads it back from.
        Intent intent = new Intent(context, NearByDesActivity.class);
        intent.putExtra("POI", item);
        return intent;
    }

    @Override
    protected void initView() {
        // The cast expects the extra that createIntent put. Distance is shown as given with 米
        // appended, so 350 becomes 距离：350米.
        PoiItem item = (PoiItem) getIntent().getSerializableExtra("POI");
        ((TextView) findViewById(R.id.tv_title_name)).setText(item.getTitle());
        // Back only finishes the screen, since there is nothing to save.
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_nearby_title)).setText(item.getTitle());
        ((TextView) findViewById(R.id.tv_nearby_address)).setText("地址：" + item.getSnippet());
        ((TextView) findViewById(R.id.tv_nearby_type)).setText("类型：" + item.getTypeDes());
        ((TextView) findViewById(R.id.tv_nearby_distance)).setText("距离：" + item.getDistance() + "米");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_nearby_des;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
