/*
 * Binds MoreCourseActivity's list and title fields to their views by id, and nulls them on unbind.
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

public class MoreCourseActivity_ViewBinding implements Unbinder {
  private MoreCourseActivity target;

  @UiThread
  public MoreCourseActivity_ViewBinding(MoreCourseActivity target) {
    // Looks the views up under the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreCourseActivity_ViewBinding(MoreCourseActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes this throw with the field named in the
    // message.
    target.content = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'content'", SwipeMenuRecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCourseActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.content = null;
    target.title = null;
  }
}
