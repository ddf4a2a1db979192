/*
 * Binds FreeCourseMoreActivity's list and title fields to their views by id, and clears them again
 * on unbind.
 */
package com.jaltedor.haoxue.v2.college;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltedor.haoxue.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class FreeCourseMoreActivity_ViewBinding implements Unbinder {
  private FreeCourseMoreActivity target;

  @UiThread
  public FreeCourseMoreActivity_ViewBinding(FreeCourseMoreActivity target) {
    // With no source view given, lookups run against the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeCourseMoreActivity_ViewBinding(FreeCourseMoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type, and
    // names the field in the message.
    target.content = Utils.findRequiredViewAsType(source, R.id.rv_free_content, "field 'content'", SwipeMenuRecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeCourseMoreActivity target = this.target;
    // Unbinding twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.title = null;
  }
}
