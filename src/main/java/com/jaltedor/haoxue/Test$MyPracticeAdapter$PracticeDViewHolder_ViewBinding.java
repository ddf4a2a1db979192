/*
 * Binds the views of a PracticeDViewHolder by id from its item view and later nulls them. It holds
 * the same fields as the B holder, but question is typed as a RecyclerView. The constructor must
 * run before unbind, and unbind may run only once.
 */
package com.jaltedor.haoxue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Test$MyPracticeAdapter$PracticeDViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor; cleared by unbind before the holder's fields are.
   */
  private Test.MyPracticeAdapter.PracticeDViewHolder target;

  @UiThread
  public Test$MyPracticeAdapter$PracticeDViewHolder_ViewBinding(
      Test.MyPracticeAdapter.PracticeDViewHolder target, View source) {
    this.target = target;

    target.des = Utils.findRequiredViewAsType(source, R.id.tv_question_des, "field 'des'", TextView.class);
    // The view at rv_question_option must be a RecyclerView here, while the B holder needs a
    // MyListView under the same id. The two holders therefore cannot share an item layout.
    target.question = Utils.findRequiredViewAsType(source, R.id.rv_question_option, "field 'question'", RecyclerView.class);
    target.answerShow = Utils.findRequiredViewAsType(source, R.id.ll_answer_show, "field 'answerShow'", LinearLayout.class);
    target.think = Utils.findRequiredViewAsType(source, R.id.ll_thinking, "field 'think'", LinearLayout.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.tv_answer_card_right, "field 'right'", TextView.class);
    target.wrong = Utils.findRequiredViewAsType(source, R.id.tv_answer_card_wrong, "field 'wrong'", TextView.class);
    target.analysis = Utils.findRequiredViewAsType(source, R.id.tv_answer_card_analysis, "field 'analysis'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.tv_answer_card_resolve, "field 'submit'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.iv_question_pic, "field 'pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Test.MyPracticeAdapter.PracticeDViewHolder target = this.target;
    // Reading target into a local first lets the method clear the field and still null the
    // holder's views; a later call throws.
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
  }
}
