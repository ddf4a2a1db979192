/*
 * Shows a fixed title and the text of the yszc.txt asset on one screen, with a back button that
 * finishes the activity.
 */
package com.jaltedor.haoxue;

import android.widget.TextView;

import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.base.XActivity;

import java.io.IOException;
import java.io.InputStream;

public class YszcActivity extends XActivity {

    private TextView content;
    private TextView name;

    @Override
    protected void initView() {
        name = this.findViewById(R.id.tv_title_name);
        content = this.findViewById(R.id.tv_content);

        name.setText("隐私政策");
        this.findViewById(R.id.iv_title_back).setOnClickListener(v -> {
            finish();
        });
        // try-with-resources closes the stream even when reading fails. An IOException is printed,
        // and the content view keeps its layout text.
        try (InputStream is = getAssets().open("yszc.txt")) {
            // The buffer is sized from available(), and its bytes are decoded as UTF-8.
            byte[] bs = new byte[is.available()];
            is.read(bs);
            String s = new String(bs, "utf-8");
            content.setText(s);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_yhxy;
    }
}
