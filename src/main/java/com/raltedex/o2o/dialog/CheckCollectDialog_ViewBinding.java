/*
 * Both clickable views are sent to the one handler, onViewClicked(View), so the dialog tells the
 * two items apart by the clicked view's id. The binding keeps its own references to those views
 * because unbind nulls the dialog's fields first and still has to detach their listeners.
 */
package com.raltedex.o2o.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltedex.o2o.R;

/**
 * Binds CheckCollectDialog's views and click handlers, looked up in the window's decor view;
 * unbind() clears them and detaches the listeners and may run once.
 */
public class CheckCollectDialog_ViewBinding implements Unbinder {
  private CheckCollectDialog target;

  private View tvUnCollectView;

  private View tvKeepCollectView;

  @UiThread
  public CheckCollectDialog_ViewBinding(CheckCollectDialog target) {
    // The decor view is the root searched for every id, so the dialog's window has to exist when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckCollectDialog_ViewBinding(final CheckCollectDialog target, View source) {
    this.target = target;

    View view;
    // If tv_un_collect is missing from the layout, this throws IllegalStateException naming the
    // field and the method, so the failure shows up at binding time and not on the first tap.
    view = Utils.findRequiredView(source, R.id.tv_un_collect, "field 'tvUnCollect' and method 'onViewClicked'");
    target.tvUnCollect = Utils.castView(view, R.id.tv_un_collect, "field 'tvUnCollect'", TextView.class);
    tvUnCollectView = view;
    // The debouncing listener drops a repeat tap that arrives before the first one has been
    // handled, so one quick double tap does not un-collect twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_keep_collect, "field 'tvKeepCollect' and method 'onViewClicked'");
    target.tvKeepCollect = Utils.castView(view, R.id.tv_keep_collect, "field 'tvKeepCollect'", TextView.class);
    tvKeepCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckCollectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call fails at the check above and never
    // reaches the views that were already nulled.
    this.target = null;

    target.tvUnCollect = null;
    target.tvKeepCollect = null;

    tvUnCollectView.setOnClickListener(null);
    tvUnCollectView = null;
    tvKeepCollectView.setOnClickListener(null);
    tvKeepCollectView = null;
  }
}
