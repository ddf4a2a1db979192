/*
 * Shows the result of a payment. createIntent stores a state string, and initView picks the
 * success image when that string equals "1" and the failure image otherwise. Tapping the state
 * text closes the screen; there is no presenter.
 */
package com.jaltedor.haoxue.v2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.base.XActivity;

public class PayStateActivity extends XActivity {

    @BindView(R.id.iv_pay_success)
    ImageView payShow;
    @BindView(R.id.tv_pay_state)
    TextView payState;

    public static Intent createIntent(Context context, String payState) {
        Intent intent= new Intent(context,PayStateActivity.class);
        intent.putExtra("PAYSTATE",payState);
        return intent;
    }

    @Override
    protected void initView() {
        // Any value other than "1", such as "0" or an empty string, shows the failure image.
        if (getIntent().getStringExtra("PAYSTATE").equals("1")) {
            payShow.setImageResource(R.mipmap.paysuccess);
        }else {
            payShow.setImageResource(R.mipmap.payfaild);
        }
        payState.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_pay_state;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
