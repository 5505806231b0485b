/*
 * Binds one web view for display and one button whose tap calls the dialog's no-argument
 * onViewClicked. The binding keeps its own reference to the button, so unbind can detach its
 * listener after the dialog's field has been nulled.
 */
package com.raltedex.o2o.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltedex.library.webview.CustomWebView;
import com.raltedex.o2o.R;

/**
 * Binds NotificationDialog's views and click handlers, looked up in the window's decor view;
 * unbind() clears them and detaches the listeners and may run once.
 */
public class NotificationDialog_ViewBinding implements Unbinder {
  private NotificationDialog target;

  private View btnDoneView;

  @UiThread
  public NotificationDialog_ViewBinding(NotificationDialog target) {
    // The dialog's window must exist when this runs, because its decor view is where both ids are
    // looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationDialog_ViewBinding(final NotificationDialog target, View source) {
    this.target = target;

    View view;
    // The view is found and cast in one step, since the web view has no click handler to attach.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", CustomWebView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because this is the only clickable view the dialog
        // binds.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.btnDone = null;

    // Detaching the listener means a tap after unbind cannot reach the dialog, whose fields are
    // now null.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
