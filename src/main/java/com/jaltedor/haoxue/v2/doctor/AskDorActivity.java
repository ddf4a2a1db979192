/*
 * Shows a question box for the doctor whose id came in the DOCTOR_ID extra. On submit, the trimmed
 * text is checked, then packed with the stored user_id and that doctor id into a PatientQuesBean
 * and sent. A "0" status closes the screen. Any other answer, or a failed request, shows its
 * message and leaves the screen open so the user can try again.
 */
package com.jaltedor.haoxue.v2.doctor;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.base.XActivity;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.CodeModel;
import com.jaltedor.haoxue.model.bean.PatientQuesBean;
import com.jaltedor.haoxue.utils.SpUtils;

/**
 * Asks one doctor a question (ApiStores.patientAskDr); an empty question is not sent.
 */
public class AskDorActivity extends XActivity {

    public static Intent createIntent(Context context, String doctorId) {
        Intent intent = new Intent(context, AskDorActivity.class);
        intent.putExtra("DOCTOR_ID", doctorId);
        return intent;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title_name)).setText("问医生");
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        EditText question = findViewById(R.id.et_ask_content);
        findViewById(R.id.tv_ask_submit).setOnClickListener(v -> {
            // Trimming first means a question of only spaces counts as empty and is refused.
            String content = question.getText().toString().trim();
            if (content.isEmpty()) {
                toastShow("请输入您的问题");
                return;
            }
            PatientQuesBean bean = new PatientQuesBean();
            // The user id is read from SpUtils at the moment of submitting, so it reflects whoever
            // is logged in then.
            bean.setUserId(SpUtils.getString(this, "user_id", ""));
            bean.setDoctorId(getIntent().getStringExtra("DOCTOR_ID"));
            bean.setContent(content);
            addSubscription(apiStores().patientAskDr(bean), new ApiCallback<CodeModel>() {
                @Override
                public void onSuccess(CodeModel model) {
                    if (model.getStatus().equals("0")) {
                        toastShow("提问成功");
                        // The screen closes only on success, after the toast is shown, which
                        // returns the user to the previous screen.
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

                }
            });
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_ask_dor;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
