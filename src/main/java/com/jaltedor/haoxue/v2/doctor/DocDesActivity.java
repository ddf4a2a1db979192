/*
 * Takes a doctor id from the DOCTOR_ID extra, requests that doctor's details once in initView, and
 * fills four text views from the answer. A "0" status with data fills the views. A "0" without
 * data, or any other status, shows a not-found toast. A failed request shows the callback's
 * message and leaves the views as the layout has them.
 */
package com.jaltedor.haoxue.v2.doctor;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.base.XActivity;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.DorDesModel;

/**
 * One doctor (ApiStores.drDes): name, title, hospital and introduction.
 */
public class DocDesActivity extends XActivity {

    public static Intent createIntent(Context context, String doctorId) {
        Intent intent = new Intent(context, DocDesActivity.class);
        intent.putExtra("DOCTOR_ID", doctorId);
        return intent;
    }

    @Override
    protected void initView() {
        String doctorId = getIntent().getStringExtra("DOCTOR_ID");
        ((TextView) findViewById(R.id.tv_title_name)).setText("医生详情");
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        addSubscription(apiStores().drDes(doctorId, 1), new ApiCallback<DorDesModel>() {
            @Override
            public void onSuccess(DorDesModel model) {
                // Both tests are needed: a "0" answer can still carry no data, and reading fields
                // from it would throw a NullPointerException.
                if (model.getStatus().equals("0") && model.getData() != null) {
                    DorDesModel.DataBean bean = model.getData();
                    ((TextView) findViewById(R.id.tv_drdes_name)).setText(bean.getName());
                    ((TextView) findViewById(R.id.tv_drdes_zc)).setText(bean.getProfessional());
                    ((TextView) findViewById(R.id.tv_drdes_hospital)).setText(bean.getHospital());
                    ((TextView) findViewById(R.id.tv_drdes_introduce)).setText(bean.getIntroduce());
                } else {
                    toastShow("医生信息不存在");
                }
            }

            @Override
            public void onFailure(String msg) {
                // The message of a failed request is shown as given, and the screen stays open.
                toastShow(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_doc_des;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
