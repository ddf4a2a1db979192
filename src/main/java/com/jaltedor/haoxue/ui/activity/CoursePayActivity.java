/*
 * Runs a class payment as soon as the screen opens. It shows the class name and price, builds an
 * order from the stored user id and the class id and pay type extras, and submits it. On a good
 * reply the order id goes to OnlinePay.pay with the pay type, and that call's result decides the
 * outcome. Any other reply or a failed request counts as unpaid. Every path ends in payState,
 * which closes the dialog, opens the result screen and finishes this one.
 */
package com.jaltedor.haoxue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.base.XActivity;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.CourseClassModel;
import com.jaltedor.haoxue.model.PayModel;
import com.jaltedor.haoxue.model.bean.OrderItemBean;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.v2.PayStateActivity;
import com.pay.OnlinePay;

/**
 * Pays for a class: submits the order (ApiStores.submitpay), pays it with the chosen pay type and
 * shows the outcome on PayStateActivity ("1" paid, "0" not).
 */
public class CoursePayActivity extends XActivity {

    /**
     * initView reads ITEM back with getSerializableExtra, casts it and dereferences it at once, so
     * the item must not be null.
     */
    public static Intent createIntent(Context context, String payType, CourseClassModel.DataBean item, String id) {
        Intent intent = new Intent(context, CoursePayActivity.class);
        intent.putExtra("PAYTYPE", payType);
        intent.putExtra("ITEM", item);
        intent.putExtra("ID", id);
        return intent;
    }

    @Override
    protected void initView() {
        String payType = getIntent().getStringExtra("PAYTYPE");
        CourseClassModel.DataBean item = (CourseClassModel.DataBean) getIntent().getSerializableExtra("ITEM");
        ((TextView) findViewById(R.id.tv_title_name)).setText("支付订单");
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_pay_order)).setText(item.getClassName() + "\n¥" + item.getClassPrice());

        OrderItemBean itemBean = new OrderItemBean();
        itemBean.setUserId(SpUtils.getString(this, "user_id", ""));
        itemBean.setClassId(getIntent().getStringExtra("ID"));
        itemBean.setPayType(payType);
        // This dialog is closed only in payState, because onFinish does nothing.
        showProgressDialog("正在支付");
        addSubscription(apiStores().submitpay(itemBean), new ApiCallback<PayModel>() {
            @Override
            public void onSuccess(PayModel model) {
                if (model.getStatus().equals("0") && model.getData() != null) {
                    // The boolean from OnlinePay.pay alone decides whether the result screen shows
                    // paid.
                    payState(OnlinePay.pay(payType, model.getData().getOrderId()));
                } else {
                    toastShow(model.getMessage());
                    // A status other than "0", or missing data, counts as not paid once the server
                    // message has been shown.
                    payState(false);
                }
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg);
                payState(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Finishing here means that back from the result screen does not return to this page, so each
     * opening of the screen attempts the payment only once.
     */
    private void payState(boolean paid) {
        dismissProgressDialog();
        startActivity(PayStateActivity.createIntent(this, paid ? "1" : "0"));
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_pay;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
