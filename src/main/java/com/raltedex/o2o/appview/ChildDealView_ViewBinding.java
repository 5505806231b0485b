/*
 * Connects the rl_branches view to ChildDealView.OnClick through a debouncing click listener, and
 * keeps a reference to that view so unbind can later detach the listener.
 */
package com.raltedex.o2o.appview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltedex.o2o.R;

/**
 * ChildDealView的ButterKnife注视解绑代码
 */
public class ChildDealView_ViewBinding implements Unbinder {
  private ChildDealView target;

  private View rlBranchesView;

  @UiThread
  public ChildDealView_ViewBinding(ChildDealView target) {
    // Uses the target itself as the root to search, so rl_branches must be inside ChildDealView's
    // own view hierarchy.
    this(target, target);
  }

  @UiThread
  public ChildDealView_ViewBinding(final ChildDealView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_branches, "method 'OnClick'");
    rlBranchesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: clearing it first makes a second unbind throw instead of
    // touching the released view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rlBranchesView.setOnClickListener(null);
    rlBranchesView = null;
  }
}
