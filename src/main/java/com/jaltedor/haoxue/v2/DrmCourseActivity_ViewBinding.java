/*
 * Binds six views of the course screen to the activity's fields. The one-argument constructor uses
 * the window's decor view as the root. The two-argument constructor looks up each id, checks the
 * view's type and stores it, throwing if any view is missing. unbind nulls all six fields and the
 * target, so it works only once.
 */
package com.jaltedor.haoxue.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.mplayer.NiceVideoPlayer;

public class DrmCourseActivity_ViewBinding implements Unbinder {
  private DrmCourseActivity target;

  @UiThread
  public DrmCourseActivity_ViewBinding(DrmCourseActivity target) {
    // Searching from the decor view covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrmCourseActivity_ViewBinding(DrmCourseActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.st_course, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.iv_cover_drm_class, "field 'cover'", ImageView.class);
    target.buyCourse = Utils.findRequiredViewAsType(source, R.id.tv_course_buy, "field 'buyCourse'", TextView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.playerSurfaceView, "field 'player'", NiceVideoPlayer.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.backPlayList_cover, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrmCourseActivity target = this.target;
    // Reached on a second unbind, because the first one nulls target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.slidingTabLayout = null;
    target.cover = null;
    target.buyCourse = null;
    target.player = null;
    target.back = null;
  }
}
