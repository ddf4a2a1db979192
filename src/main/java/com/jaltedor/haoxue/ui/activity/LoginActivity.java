/*
 * Phone-and-password login. The button checks both trimmed fields, sends them as a LoginBean and,
 * on a good reply, stores the user's data in shared preferences and finishes. Other screens read
 * the stored user_id, and this is where it is written. The progress dialog is shown for each
 * attempt and closed in onFinish.
 */
package com.jaltedor.haoxue.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.base.XActivity;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.LoginModel;
import com.jaltedor.haoxue.model.bean.LoginBean;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.utils.StringUtils;

/**
 * Login with phone and password (ApiStores.userLogin). On status "0" the user's id, phone and
 * nickname are stored ("user_id", "phone", "user_nice") and the screen closes.
 */
public class LoginActivity extends XActivity {

    private EditText phone;
    private EditText password;

    @Override
    protected void initView() {
        TextView title = findViewById(R.id.tv_title_name);
        title.setText("登录");
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        phone = findViewById(R.id.et_login_phone);
        password = findViewById(R.id.et_login_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        // Trimmed, so input made only of spaces counts as empty, and leading or trailing spaces
        // never reach the server, not even in the password.
        String mobile = phone.getText().toString().trim();
        String pwd = password.getText().toString().trim();
        // The phone is checked first, so with both fields empty only the phone prompt shows and no
        // request is sent.
        if (StringUtils.isEmpty(mobile)) {
            toastShow("请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            toastShow("请输入密码");
            return;
        }
        LoginBean loginBean = new LoginBean();
        loginBean.setMobile(mobile);
        loginBean.setPassword(pwd);
        showProgressDialog("登录中");
        addSubscription(apiStores().userLogin(loginBean), new ApiCallback<LoginModel>() {
            @Override
            public void onSuccess(LoginModel model) {
                // Missing data is handled like a failure status: the server message is shown and
                // the screen stays open.
                if (model.getStatus().equals("0") && model.getData() != null) {
                    // mActivity serves as the context because inside the anonymous callback this
                    // refers to the callback.
                    SpUtils.put(mActivity, "user_id", model.getData().getId());
                    SpUtils.put(mActivity, "phone", model.getData().getMobile());
                    SpUtils.put(mActivity, "user_nice", model.getData().getNickname());
                    toastShow("登录成功");
                    finish();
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
                // The dialog is closed only here, not in onSuccess or onFailure.
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
