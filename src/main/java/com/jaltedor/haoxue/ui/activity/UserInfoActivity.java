/*
 * Shows the user's profile: on open it requests the info for the stored user_id and fills the
 * nickname and phone views, or toasts the server message or the failure text. Nothing is cached,
 * so every opening fetches again.
 */
package com.jaltedor.haoxue.ui.activity;

import android.widget.TextView;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.base.XActivity;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.UserInfoModel;
import com.jaltedor.haoxue.utils.SpUtils;

/**
 * The logged-in user's nickname and phone (ApiStores.getUserInfo).
 */
public class UserInfoActivity extends XActivity {

    @Override
    protected void initView() {
        TextView title = findViewById(R.id.tv_title_name);
        title.setText("个人信息");
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        TextView nickname = findViewById(R.id.tv_user_nickname);
        TextView phone = findViewById(R.id.tv_user_phone);
        // When no id is stored, the request is still sent, with an empty string.
        addSubscription(apiStores().getUserInfo(SpUtils.getString(this, "user_id", "")), new ApiCallback<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel model) {
                // Both views are fields of neither the activity nor the base; the callback
                // captures the local references and sets them only from this reply.
                if (model.getStatus().equals("0") && model.getData() != null) {
                    nickname.setText(model.getData().getNickname());
                    phone.setText(model.getData().getMobile());
                } else {
                    toastShow(model.getMessage());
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
        return R.layout.activity_user_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
