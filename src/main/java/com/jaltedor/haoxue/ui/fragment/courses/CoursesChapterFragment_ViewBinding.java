/*
 * Assigns CoursesChapterFragment's chapter list view from a root view by id, and clears it again
 * in unbind. unbind nulls the stored target, so a second call throws IllegalStateException.
 */
package com.jaltedor.haoxue.ui.fragment.courses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltedor.haoxue.R;

public class CoursesChapterFragment_ViewBinding implements Unbinder {
  private CoursesChapterFragment target;

  @UiThread
  public CoursesChapterFragment_ViewBinding(CoursesChapterFragment target, View source) {
    this.target = target;

    // Throws if the layout has no rv_class_chapter view, or if that view is not a RecyclerView.
    target.chapter = Utils.findRequiredViewAsType(source, R.id.rv_class_chapter, "field 'chapter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursesChapterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapter = null;
  }
}
