/*
 * Builds an AlertDialog from the "COURSE" argument with a single-choice pay list and passes the
 * choice to the listener on confirm.
 */
package com.jaltedor.haoxue.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.jaltedor.haoxue.model.CourseClassModel;

/**
 * Buying the class given as "COURSE": shows its name and price, lets the user choose a pay type
 * ("1" 支付宝, "2" 微信) and hands the pay type, the class and its id to the listener.
 */
public class CourseBuyDialog extends BaseDialogFragment {

    public interface OnBuyListener {
        void buy(String payType, CourseClassModel.DataBean item, String id);
    }

    private static final String[] PAY_NAMES = {"支付宝支付", "微信支付"};
    /**
     * Index-matched to PAY_NAMES, so row i sends PAY_TYPES[i].
     */
    private static final String[] PAY_TYPES = {"1", "2"};

    private OnBuyListener listener;
    /**
     * Defaults to 0, so the first row starts selected. Tapping the second row sets 1, and the
     * listener then receives "2".
     */
    private int payIndex;

    public void setListener(OnBuyListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CourseClassModel.DataBean item = (CourseClassModel.DataBean) getArguments().getSerializable("COURSE");
        // For example, name 数学 and price 99 give the title "数学  ¥99". Cancel only closes the
        // dialog, and confirm with no listener set also just closes it.
        return new AlertDialog.Builder(getContext())
                .setTitle(item.getClassName() + "  ¥" + item.getClassPrice())
                .setSingleChoiceItems(PAY_NAMES, payIndex, (dialog, which) -> payIndex = which)
                .setNegativeButton("取消", null)
                .setPositiveButton("确认支付", (dialog, which) -> {
                    if (listener != null) {
                        listener.buy(PAY_TYPES[payIndex], item, item.getId());
                    }
                })
                .create();
    }
}
