/*
 * Finds the tab strip and the pager by id in the fragment's root view and checks each one's type
 * before storing it in the fragment's field. It throws if either view is missing. unbind clears
 * both fields and the target, so it can succeed only once.
 */
package com.jaltedor.haoxue.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaltedor.haoxue.R;

public class DrCircleFragment_ViewBinding implements Unbinder {
  private DrCircleFragment target;

  @UiThread
  public DrCircleFragment_ViewBinding(DrCircleFragment target, View source) {
    this.target = target;

    target.dr = Utils.findRequiredViewAsType(source, R.id.st_dr_circle, "field 'dr'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_dr, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrCircleFragment target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dr = null;
    target.viewPager = null;
  }
}
