/*
 * Web detail screen with two modes chosen by extras. A non-empty "url" extra is loaded directly
 * and nothing is requested. Otherwise the "id" extra goes with the stored user id to newsDes, and
 * the returned HTML is rendered, with its title replacing the default one. createIntent fills only
 * "id", so callers who want URL mode must put the "url" extra themselves.
 */
package com.jaltedor.haoxue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.base.XActivity;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.NewDesModel;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.utils.StringUtils;

/**
 * A web page under the title bar: the page of the "url" extra, or else the news item of the "id"
 * extra (ApiStores.newsDes), whose title goes to the title bar.
 */
public class WebUrlActivity extends XActivity {

    private TextView title;
    private WebView webView;

    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context, WebUrlActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.tv_title_name);
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.wv_web);
        // With a plain WebViewClient set, link navigation stays inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        // Default title: it stays in URL mode and is replaced by the news title on success.
        title.setText("详情");
        String url = getIntent().getStringExtra("url");
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
            // Returning here skips the news request entirely.
            return;
        }
        addSubscription(apiStores().newsDes(getIntent().getStringExtra("id"), SpUtils.getString(this, "user_id", "")), new ApiCallback<NewDesModel>() {
            @Override
            public void onSuccess(NewDesModel model) {
                if (model.getStatus().equals("0") && model.getData() != null) {
                    title.setText(model.getData().getTitle());
                    // With a null base URL, relative links and resources in the content have no
                    // base to resolve against.
                    webView.loadDataWithBaseURL(null, model.getData().getContent(), "text/html", "utf-8", null);
                } else {
                    // Any status other than "0", or missing data, shows the same not-found toast
                    // instead of the server message.
                    toastShow("资讯不存在");
                }
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_web_url;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
