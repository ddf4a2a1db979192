/*
 * Connects SettingActivity to its layout: it finds three TextViews and ten clickable views, and
 * gives each clickable view a listener that calls target.setClick. The single-argument constructor
 * uses the window's decor view as the root for every lookup. Each view field keeps one clickable
 * view so that unbind can later detach its listener. unbind must run at most once, because a
 * second call throws.
 */
package com.jaltedor.haoxue.v2.ui.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltedor.haoxue.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131296904;

  private View view2131298288;

  private View view2131298289;

  private View view2131298290;

  private View view2131298291;

  private View view2131298292;

  private View view2131298293;

  private View view2131298294;

  private View view2131298295;

  private View view2131298296;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Using the decor view searches the whole window, so every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, with a message containing the given field description, if the
    // id is missing or the view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
    target.cache = Utils.findRequiredViewAsType(source, R.id.tv_cache_count, "field 'cache'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'version'", TextView.class);
    // The lookup and the listener follow the same pattern for every clickable view: find it, store
    // it in its field, then forward clicks to setClick.
    view = Utils.findRequiredView(source, R.id.tv_setting_account, "method 'setClick'");
    view2131298290 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_version, "method 'setClick'");
    view2131298296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    // The feedback and about views also forward to setClick, which has no case for these ids, so
    // it takes the default branch.
    view = Utils.findRequiredView(source, R.id.tv_setting_feedback, "method 'setClick'");
    view2131298292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_about, "method 'setClick'");
    view2131298288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_law, "method 'setClick'");
    view2131298293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_exit, "method 'setClick'");
    view2131298291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    // This is the title bar back view; setClick finishes the activity for it.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'setClick'");
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_cache, "method 'setClick'");
    view2131298289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_privatelaw, "method 'setClick'");
    view2131298294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_logout, "method 'setClick'");
    view2131298295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the null check catch a repeated unbind before any
    // field is cleared.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's title, cache and version fields are null, so any later code in the
    // activity that touches them would fail.
    target.title = null;
    target.cache = null;
    target.version = null;

    // Removing each listener drops the anonymous listener's reference to the activity, and nulling
    // the field releases the view.
    view2131298290.setOnClickListener(null);
    view2131298290 = null;
    view2131298296.setOnClickListener(null);
    view2131298296 = null;
    view2131298292.setOnClickListener(null);
    view2131298292 = null;
    view2131298288.setOnClickListener(null);
    view2131298288 = null;
    view2131298293.setOnClickListener(null);
    view2131298293 = null;
    view2131298291.setOnClickListener(null);
    view2131298291 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131298289.setOnClickListener(null);
    view2131298289 = null;
    view2131298294.setOnClickListener(null);
    view2131298294 = null;
    view2131298295.setOnClickListener(null);
    view2131298295 = null;
  }
}
