/*
 * Connects a BbCardFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's package-visible fields, and sends clicks on the resolve view to
 * lookResolve. unbind undoes this and may be called only once; after it the fragment's view fields
 * are null.
 */
package com.jaltedor.haoxue.qb.type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.widget.MyListView;

public class BbCardFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind treats null as already cleared.
     */
    private BbCardFragment target;

    /**
     * Held so unbind can detach the listener from this exact view.
     */
    private View submitView;

    @UiThread
    public BbCardFragment_ViewBinding(final BbCardFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, and the
        // quoted text names the field in that error.
        target.des = Utils.findRequiredViewAsType(source, R.id.tv_question_des, "field 'des'", TextView.class);
        target.question = Utils.findRequiredViewAsType(source, R.id.rv_question_option, "field 'question'", MyListView.class);
        target.answerShow = Utils.findRequiredViewAsType(source, R.id.ll_answer_show, "field 'answerShow'", LinearLayout.class);
        target.think = Utils.findRequiredViewAsType(source, R.id.ll_thinking, "field 'think'", LinearLayout.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.tv_answer_card_right, "field 'right'", TextView.class);
        target.wrong = Utils.findRequiredViewAsType(source, R.id.tv_answer_card_wrong, "field 'wrong'", TextView.class);
        target.analysis = Utils.findRequiredViewAsType(source, R.id.tv_answer_card_analysis, "field 'analysis'", TextView.class);
        // A single lookup supplies both the submit field and the click target.
        view = Utils.findRequiredView(source, R.id.tv_answer_card_resolve, "field 'submit' and method 'lookResolve'");
        target.submit = Utils.castView(view, R.id.tv_answer_card_resolve, "field 'submit'", TextView.class);
        submitView = view;
        // Extra clicks arriving before the debouncing listener re-enables itself are dropped, so a
        // fast double tap calls lookResolve once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lookResolve();
            }
        });
        target.pic = Utils.findRequiredViewAsType(source, R.id.iv_question_pic, "field 'pic'", ImageView.class);
        target.ivAnalysis = Utils.findRequiredViewAsType(source, R.id.iv_analysis, "field 'ivAnalysis'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BbCardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a second unbind fails the check above.
        this.target = null;

        target.des = null;
        target.question = null;
        target.answerShow = null;
        target.think = null;
        target.right = null;
        target.wrong = null;
        target.analysis = null;
        target.submit = null;
        target.pic = null;
        target.ivAnalysis = null;

        // Removing the listener stops the view from calling into a fragment whose view fields are
        // now null.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
