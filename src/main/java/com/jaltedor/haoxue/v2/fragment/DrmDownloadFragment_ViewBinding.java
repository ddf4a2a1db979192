/*
 * Wires DrmDownloadFragment's recyclerView to the rv_drm_download view in the constructor and
 * clears it again in unbind, which may run only once.
 */
package com.jaltedor.haoxue.v2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltedor.haoxue.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Binds the fragment's download list; unbind() releases it.
 */
public class DrmDownloadFragment_ViewBinding implements Unbinder {
  private DrmDownloadFragment target;

  @UiThread
  public DrmDownloadFragment_ViewBinding(DrmDownloadFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a SwipeMenuRecyclerView, naming the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_drm_download, "field 'recyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrmDownloadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of clearing the field again.
    this.target = null;

    target.recyclerView = null;
  }
}
