/*
 * Connects GraphicDetailsActivity's content frame, no-content block and empty-content text to its
 * fields, with no click handlers to detach.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltedex.o2o.R;

/**
 * Binds GraphicDetailsActivity's views, looked up in the window's decor view;
 * unbind() clears them and may run once.
 */
public class GraphicDetailsActivity_ViewBinding implements Unbinder {
  private GraphicDetailsActivity target;

  @UiThread
  public GraphicDetailsActivity_ViewBinding(GraphicDetailsActivity target) {
    // Searches the three ids in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GraphicDetailsActivity_ViewBinding(GraphicDetailsActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field from the
    // quoted text.
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
    target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GraphicDetailsActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the three fields ends the activity's hold on these views.
    target.fl_content = null;
    target.llNoContent = null;
    target.tvEmptyContent = null;
  }
}
