/*
 * Connects ACardFragment's view fields to the views inside a given root view and routes clicks on
 * the resolve button to lookResolve. unbind later nulls every field and removes that listener, and
 * it may be called only once per binding.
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

public class ACardFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null so that a second unbind can be detected.
   */
  private ACardFragment target;

  /**
   * Holds the clickable view so unbind can detach its listener.
   */
  private View view7f0905b3;

  @UiThread
  public ACardFragment_ViewBinding(final ACardFragment target, View source) {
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
    // One view serves both as the submit field and as the click source for lookResolve.
    view = Utils.findRequiredView(source, R.id.tv_answer_card_resolve, "field 'submit' and method 'lookResolve'");
    target.submit = Utils.castView(view, R.id.tv_answer_card_resolve, "field 'submit'", TextView.class);
    view7f0905b3 = view;
    // The debouncing listener ignores repeated clicks that come in quick succession.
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
    ACardFragment target = this.target;
    // A second unbind throws instead of passing silently.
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

    // Removing the listener stops the button from calling back into the fragment after unbinding.
    view7f0905b3.setOnClickListener(null);
    view7f0905b3 = null;
  }
}
