/*
 * Fills a PracticeCViewHolder's fields with the views found by id under its item view, and clears
 * them again on unbind. The constructor assigns each field once. Unbind drops the holder reference
 * first and then nulls the same fields, so the holder no longer points at those views.
 */
package com.jaltedor.haoxue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Test$MyPracticeAdapter$PracticeCViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are set; a null value here means unbind has already run.
   */
  private Test.MyPracticeAdapter.PracticeCViewHolder target;

  @UiThread
  public Test$MyPracticeAdapter$PracticeCViewHolder_ViewBinding(
      Test.MyPracticeAdapter.PracticeCViewHolder target, View source) {
    this.target = target;

    target.des = Utils.findRequiredViewAsType(source, R.id.tv_question_des, "field 'des'", TextView.class);
    // Unlike the B holder, question is looked up as a RecyclerView. If the view under
    // rv_question_option is another type, the lookup throws, with this field named in its message.
    target.question = Utils.findRequiredViewAsType(source, R.id.rv_question_option, "field 'question'", RecyclerView.class);
    target.answerShow = Utils.findRequiredViewAsType(source, R.id.ll_answer_show, "field 'answerShow'", LinearLayout.class);
    target.think = Utils.findRequiredViewAsType(source, R.id.ll_thinking, "field 'think'", LinearLayout.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.tv_answer_card_right, "field 'right'", TextView.class);
    target.wrong = Utils.findRequiredViewAsType(source, R.id.tv_answer_card_wrong, "field 'wrong'", TextView.class);
    target.analysis = Utils.findRequiredViewAsType(source, R.id.tv_answer_card_analysis, "field 'analysis'", TextView.class);
    // This holder has allOption in place of pic, so its layout must also hold
    // rv_question_all_option.
    target.allOption = Utils.findRequiredViewAsType(source, R.id.rv_question_all_option, "field 'allOption'", RecyclerView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.tv_answer_card_resolve, "field 'submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Test.MyPracticeAdapter.PracticeCViewHolder target = this.target;
    // Guards against a repeated unbind: the second call sees null and throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.des = null;
    target.question = null;
    target.answerShow = null;
    target.think = null;
    target.right = null;
    target.wrong = null;
    target.analysis = null;
    target.allOption = null;
    target.submit = null;
  }
}
