/*
 * Settings screen that shows a title, the app version code and the cache size, and routes every
 * row click through setClick. Login state is the "user_id" string in SpUtils: empty means signed
 * out, and both the exit and deregister paths clear it. The version check goes to
 * UpdateAppPresenter, which answers through onUpdateSuccess or onUpdateFailed. Cache clearing
 * shows a progress dialog that mHandler closes after a delay, and onDestroy drops any message
 * still queued.
 */
package com.jaltedor.haoxue.v2.ui.set;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.YszcActivity;
import com.jaltedor.haoxue.base.XActivity;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.CanUpdateModel;
import com.jaltedor.haoxue.model.CodeModel;
import com.jaltedor.haoxue.model.bean.MessageEvent;
import com.jaltedor.haoxue.model.bean.UserInfoBean;
import com.jaltedor.haoxue.ui.activity.LoginActivity;
import com.jaltedor.haoxue.ui.activity.UserInfoActivity;
import com.jaltedor.haoxue.ui.presenter.UpdateAppPresenter;
import com.jaltedor.haoxue.ui.view.IHomeUpdateView;
import com.jaltedor.haoxue.utils.AppUtils;
import com.jaltedor.haoxue.utils.Navigation;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.v2.ProtocolActivity;
import com.jaltedor.haoxue.widget.dialog.UpdateAppDialog;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends XActivity<UpdateAppPresenter> implements IHomeUpdateView {

    private static final String TAG = SettingActivity.class.getSimpleName();
    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.tv_cache_count)
    TextView cache;
    @BindView(R.id.tv_version)
    TextView version;

    @Override
    protected void initView() {
        title.setText("\u8BBE\u7F6E");
        version.setText("" + AppUtils.getVersionCode(this));
        // getTotalCacheSize can throw; catching it lets the screen open with the layout's default
        // cache text.
        try {
            cache.setText(AppUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected UpdateAppPresenter createPresenter() {
        // The presenter is given this activity as its view, so update results come back to
        // onUpdateSuccess and onUpdateFailed below.
        return new UpdateAppPresenter(this);
    }

    /**
     * One handler serves all listed ids; SettingActivity_ViewBinding attaches a listener to each
     * of these views that calls this method.
     */
    @OnClick({R.id.tv_setting_privatelaw, R.id.tv_setting_exit, R.id.tv_setting_cache,
            R.id.tv_setting_law, R.id.tv_setting_about, R.id.tv_setting_feedback,
            R.id.iv_title_back, R.id.tv_setting_version, R.id.tv_setting_account,
            R.id.tv_setting_logout})
    void setClick(View view) {
        switch (view.getId()) {
            case R.id.tv_setting_account:
                // An empty user_id, which is also the default when none is stored, counts as
                // signed out, so the user is sent to login instead of user info.
                if (SpUtils.getString(this, "user_id", "").equals("")) {
                    Navigation.getInstance().startLoginActivity(this);
                } else {
                    toClass(this, UserInfoActivity.class);
                }
                break;
            case R.id.tv_setting_version:
                // The answer arrives later, in onUpdateSuccess or onUpdateFailed, not as a return
                // value.
                mvpPresenter.update(AppUtils.getVersionCode(this));
                break;
            case R.id.tv_setting_law:  //法律条款
                toClass(this, ProtocolActivity.class);
                break;
            case R.id.tv_setting_exit:  //退出登录
                if (SpUtils.getString(this, "user_id", "").equals("")) {
                    toastShow("请登录之后再进行此操作");
                } else {
                    // Exit only clears the stored id locally, with no server call, then posts a
                    // "Close" MessageEvent for EventBus subscribers elsewhere.
                    SpUtils.put(this, "user_id", "");
                    Toast.makeText(mActivity, "退出登录成功!", Toast.LENGTH_SHORT).show();
                    finish();
                    EventBus.getDefault().post(new MessageEvent("Close"));
                }
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_setting_cache:
                // The cache is cleared right away; the dialog and the 2000 ms message only hold
                // the screen before mHandler resets the displayed size.
                AppUtils.clearAllCache(this);
                showProgressDialog("清理中");
                mHandler.sendEmptyMessageDelayed(1, 2000);
                break;
            case R.id.tv_setting_privatelaw:
                toClass(this, YszcActivity.class);
                break;
            case R.id.tv_setting_logout:  //注销
                if (SpUtils.getString(this, "user_id", "").equals("")) {
                    toastShow("请登录之后再进行此操作");
                } else {
                    // Deregistration sends the current id with isdisabled "1" through
                    // updateUserInfo; status "0" leads to onlogoutSuccess, any other status shows
                    // the server message, and a failure shows its message.
                    UserInfoBean userInfoBean = new UserInfoBean();
                    userInfoBean.setId(SpUtils.getString(this, "user_id", ""));
                    userInfoBean.setIsdisabled("1");
                    addSubscription(apiStores().updateUserInfo(userInfoBean),
                            new ApiCallback<CodeModel>() {
                                @Override
                                public void onSuccess(CodeModel model) {
                                    if (model.getStatus().equals("0")) {
                                        onlogoutSuccess();
                                    } else {
                                        ToastUtil.getInstance()._short(SettingActivity.this,
                                                model.getMessage());
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                    ToastUtil.getInstance()._short(SettingActivity.this, msg);
                                }

                                @Override
                                public void onFinish() {

                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK removes the existing activities of the task, so login becomes the
     * root and Back cannot return to settings.
     */
    private void onlogoutSuccess() {
        SpUtils.put(this, "user_id", "");
        startActivity(new Intent(this, LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Only what == 1 is handled, which is the message the cache case sends.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                dismissProgressDialog();
                cache.setText(" 0 M");
            }
        }
    };

    @Override
    public void onUpdateSuccess(CanUpdateModel UpdateBean) {
        if (null != UpdateBean) {
            // A null status or any value other than "1" shows the dialog: "0" shows it, "1" shows
            // nothing. The whole model is passed under the "URL" key.
            if (UpdateBean.getStatus() == null || !UpdateBean.getStatus().equals("1")) {
                UpdateAppDialog dialog = new UpdateAppDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("URL", UpdateBean);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "UPDATE");
            }
        }
    }

    @Override
    public void onUpdateFailed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages means a cache message still queued after destroy never
        // dismisses the dialog or sets text.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting;
    }
}
