/*
 * Wires MyCourseBuyFragment's views and its resume-bar click through Butter Knife. The constructor
 * looks up each required view by id in source, casts it to the field's type and stores it on the
 * fragment. It also gives the resume bar a debouncing click listener that calls onViewClicked.
 * unbind reverses this by nulling the fields and removing that listener. It may run once only: a
 * second call finds target null and throws.
 */
package com.jaltedor.haoxue.v2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltedor.haoxue.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyCourseBuyFragment_ViewBinding implements Unbinder {
  private MyCourseBuyFragment target;

  private View llSeeVideoView;

  @UiThread
  public MyCourseBuyFragment_ViewBinding(final MyCourseBuyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout without any of these views fails here at bind time.
    target.course = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'course'", SwipeMenuRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.tv_empty_collect, "field 'empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_see_video, "field 'llSeeVideo' and method 'onViewClicked'");
    target.llSeeVideo = Utils.castView(view, R.id.ll_see_video, "field 'llSeeVideo'", LinearLayout.class);
    // Kept so that unbind can remove the click listener even after target.llSeeVideo is cleared.
    llSeeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCouseTitle = Utils.findRequiredViewAsType(source, R.id.tv_couse_title, "field 'tvCouseTitle'", TextView.class);
    target.tvCouseTime = Utils.findRequiredViewAsType(source, R.id.tv_couse_time, "field 'tvCouseTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseBuyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the check above instead of touching
    // the fragment.
    this.target = null;

    target.course = null;
    target.empty = null;
    target.llSeeVideo = null;
    target.tvCouseTitle = null;
    target.tvCouseTime = null;

    llSeeVideoView.setOnClickListener(null);
    llSeeVideoView = null;
  }
}
