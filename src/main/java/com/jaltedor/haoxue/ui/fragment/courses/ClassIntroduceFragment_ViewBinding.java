/*
 * Assigns ClassIntroduceFragment's three text fields from views found by id under a root view, and
 * clears them again in unbind. The constructor fills the fields. unbind nulls the fields and the
 * stored target, so a second call to unbind throws IllegalStateException.
 */
package com.jaltedor.haoxue.ui.fragment.courses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltedor.haoxue.R;

public class ClassIntroduceFragment_ViewBinding implements Unbinder {
  private ClassIntroduceFragment target;

  @UiThread
  public ClassIntroduceFragment_ViewBinding(ClassIntroduceFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView. The quoted text names
    // the field in that error.
    target.shrq = Utils.findRequiredViewAsType(source, R.id.tv_shrq, "field 'shrq'", TextView.class);
    target.bjcn = Utils.findRequiredViewAsType(source, R.id.tv_bjcn, "field 'bjcn'", TextView.class);
    target.bjxq = Utils.findRequiredViewAsType(source, R.id.tv_bjxq, "field 'bjxq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassIntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.shrq = null;
    target.bjcn = null;
    target.bjxq = null;
  }
}
