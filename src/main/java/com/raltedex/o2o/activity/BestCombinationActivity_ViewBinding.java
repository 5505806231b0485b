/*
 * Connects BestCombinationActivity's grid, total price, done button and back-to-top image to its
 * fields, and sends done-button clicks to onViewClicked.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.o2o.R;

/**
 * Binds BestCombinationActivity's views and click handlers, looked up in the window's decor view;
 * unbind() clears them and detaches the listeners and may run once.
 */
public class BestCombinationActivity_ViewBinding implements Unbinder {
  private BestCombinationActivity target;

  /**
   * Kept so unbind can remove the listener, which holds the activity.
   */
  private View btnDoneView;

  @UiThread
  public BestCombinationActivity_ViewBinding(BestCombinationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BestCombinationActivity_ViewBinding(final BestCombinationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from source or the view has another type,
    // and the quoted text names the field in that error.
    target.gvItems = Utils.findRequiredViewAsType(source, R.id.gv_items, "field 'gvItems'", SDGridLinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    btnDoneView = view;
    // The debouncing listener drops a click that comes right after another, so one quick double
    // tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivBackToTop = Utils.findRequiredViewAsType(source, R.id.iv_back_to_top, "field 'ivBackToTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BestCombinationActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvItems = null;
    target.tvTotalPrice = null;
    target.btnDone = null;
    target.ivBackToTop = null;

    // Clearing the listener drops the button's reference to the activity.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
