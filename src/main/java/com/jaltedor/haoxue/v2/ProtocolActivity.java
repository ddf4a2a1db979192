/*
 * Shows the user agreement layout with a fixed title and a back arrow that closes the screen.
 * Views are found directly by id, and there is no presenter.
 */
package com.jaltedor.haoxue.v2;

import android.view.View;
import android.widget.TextView;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.base.XActivity;

public class ProtocolActivity extends XActivity {

    TextView title;

    @Override
    protected void initView() {
        title = findViewById(R.id.tv_title_name);
        title.setText("用户协议");
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_protocol;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
