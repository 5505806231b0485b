/*
 * Connects ModifyEventRegistrationActivity to its layout. The constructor looks up the grid and
 * the button by id, stores them in the activity's fields, and routes button clicks to the
 * activity's onClick through a debouncing listener. unbind reverses this by clearing those fields
 * and removing the listener. It may be called only once per binding.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.o2o.R;

public class ModifyEventRegistrationActivity_ViewBinding implements Unbinder {
  private ModifyEventRegistrationActivity target;

  private View btnModifyView;

  @UiThread
  public ModifyEventRegistrationActivity_ViewBinding(ModifyEventRegistrationActivity target) {
    // Looks up views from the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyEventRegistrationActivity_ViewBinding(final ModifyEventRegistrationActivity target,
      View source) {
    this.target = target;

    target.mGridLinearLayout = Utils.findRequiredViewAsType(source, R.id.grid_ll_info, "field 'mGridLinearLayout'", SDGridLinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'mBtnModify' and method 'onClick'");
    target.mBtnModify = Utils.castView(view, R.id.btn_modify, "field 'mBtnModify'", Button.class);
    btnModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyEventRegistrationActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridLinearLayout = null;
    target.mBtnModify = null;

    // Removing the listener stops a late click from reaching an activity whose fields are now
    // null.
    btnModifyView.setOnClickListener(null);
    btnModifyView = null;
  }
}
