/*
 * Connects AaCardFragment's view fields to the views inside a given root view and wires two click
 * targets: the resolve button to lookResolve and the gone button to ResolveGone. unbind nulls
 * every field and removes both listeners, and it throws if called a second time.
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

public class AaCardFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null so that a repeat call can be detected.
   */
  private AaCardFragment target;

  /**
   * Clickable resolve view, kept so unbind can detach its listener.
   */
  private View view7f0905b3;

  /**
   * Clickable gone view, kept for the same reason.
   */
  private View view7f0905b0;

  @UiThread
  public AaCardFragment_ViewBinding(final AaCardFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type, and the
    // message names the field.
    target.des = Utils.findRequiredViewAsType(source, R.id.tv_question_des, "field 'des'", TextView.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.rv_question_option, "field 'question'", MyListView.class);
    target.answerShow = Utils.findRequiredViewAsType(source, R.id.ll_answer_show, "field 'answerShow'", LinearLayout.class);
    target.think = Utils.findRequiredViewAsType(source, R.id.ll_thinking, "field 'think'", LinearLayout.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.tv_answer_card_right, "field 'right'", TextView.class);
    target.wrong = Utils.findRequiredViewAsType(source, R.id.tv_answer_card_wrong, "field 'wrong'", TextView.class);
    target.analysis = Utils.findRequiredViewAsType(source, R.id.tv_answer_card_analysis, "field 'analysis'", TextView.class);
    // The local view is reused for each clickable lookup, so it is copied into its own field
    // before being reassigned further down.
    view = Utils.findRequiredView(source, R.id.tv_answer_card_resolve, "field 'submit' and method 'lookResolve'");
    target.submit = Utils.castView(view, R.id.tv_answer_card_resolve, "field 'submit'", TextView.class);
    view7f0905b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookResolve();
      }
    });
    target.pic = Utils.findRequiredViewAsType(source, R.id.iv_question_pic, "field 'pic'", ImageView.class);
    target.ivAnalysis = Utils.findRequiredViewAsType(source, R.id.iv_analysis, "field 'ivAnalysis'", ImageView.class);
    // Second click target; this view is cast to the tvAnswerCardGone field and also wired to
    // ResolveGone.
    view = Utils.findRequiredView(source, R.id.tv_answer_card_gone, "field 'tvAnswerCardGone' and method 'ResolveGone'");
    target.tvAnswerCardGone = Utils.castView(view, R.id.tv_answer_card_gone, "field 'tvAnswerCardGone'", TextView.class);
    view7f0905b0 = view;
    // The debouncing listener ignores repeated clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ResolveGone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AaCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.tvAnswerCardGone = null;

    // Both listeners are removed so that neither button calls back into the fragment after
    // unbinding.
    view7f0905b3.setOnClickListener(null);
    view7f0905b3 = null;
    view7f0905b0.setOnClickListener(null);
    view7f0905b0 = null;
  }
}
