/*
 * Connects the views of VHomeActivity by id to its annotated fields, and links the add button's
 * clicks to addClick through a listener that ignores rapid repeat clicks. unbind reverses this by
 * clearing every field and the click listener, and it can run only once.
 */
package com.jaltedor.haoxue.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.widget.NoTouchViewPager;

public class VHomeActivity_ViewBinding implements Unbinder {
  private VHomeActivity target;

  private View addView;

  @UiThread
  public VHomeActivity_ViewBinding(VHomeActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VHomeActivity_ViewBinding(final VHomeActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once when the view is missing, and the message names both the field and the method
    // that need it.
    view = Utils.findRequiredView(source, R.id.iv_home_add, "field 'add' and method 'addClick'");
    target.add = Utils.castView(view, R.id.iv_home_add, "field 'add'", ImageView.class);
    // Kept so unbind can remove the click listener that holds a reference to the activity.
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.v_vp, "field 'viewPager'", NoTouchViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'radioGroup'", RadioGroup.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'home'", RadioButton.class);
    target.college = Utils.findRequiredViewAsType(source, R.id.rb_college, "field 'college'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VHomeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add = null;
    target.viewPager = null;
    target.radioGroup = null;
    target.home = null;
    target.college = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
