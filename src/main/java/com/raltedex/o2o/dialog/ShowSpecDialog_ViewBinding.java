/*
 * Fills sixteen fields of the spec dialog from the decor view, and four of them are clickable:
 * ivCancel, btnAddCart, btnBugNow and empty_view. All four call onViewClicked(View), so the dialog
 * tells the cancel, add to cart, buy now and empty area taps apart by id. A missing or wrongly
 * typed view throws during construction. unbind nulls all sixteen fields, then detaches the four
 * listeners through the copies kept in this class.
 */
package com.raltedex.o2o.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.o2o.R;
import com.raltedex.o2o.view.AddAndSubNumberView;

/**
 * Binds ShowSpecDialog's views and click handlers, looked up in the window's decor view;
 * unbind() clears them and detaches the listeners and may run once.
 */
public class ShowSpecDialog_ViewBinding implements Unbinder {
  private ShowSpecDialog target;

  /**
   * Each of these four copies lets unbind reach a clicked view after it has nulled the dialog's
   * matching field.
   */
  private View ivCancelView;

  private View btnAddCartView;

  private View btnBugNowView;

  private View emptyViewView;

  @UiThread
  public ShowSpecDialog_ViewBinding(ShowSpecDialog target) {
    // The dialog's window has to exist here, because its decor view is the root searched for every
    // id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowSpecDialog_ViewBinding(final ShowSpecDialog target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one call, and a wrong type in the layout
    // throws IllegalStateException naming the field.
    target.numberCount = Utils.findRequiredViewAsType(source, R.id.number_count, "field 'numberCount'", AddAndSubNumberView.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // Like the other three clickable views, this forwards the view itself, so the handler can
    // switch on its id. The debouncing drops a repeat tap made before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvBuyLimit = Utils.findRequiredViewAsType(source, R.id.tv_buy_limit, "field 'tvBuyLimit'", TextView.class);
    target.gridLlSpecList = Utils.findRequiredViewAsType(source, R.id.grid_ll_spec_list, "field 'gridLlSpecList'", SDGridLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'onViewClicked'");
    target.btnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'btnAddCart'", Button.class);
    btnAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id and field are spelled btn_bug_now and btnBugNow, and the layout must use exactly that
    // id or binding throws.
    view = Utils.findRequiredView(source, R.id.btn_bug_now, "field 'btnBugNow' and method 'onViewClicked'");
    target.btnBugNow = Utils.castView(view, R.id.btn_bug_now, "field 'btnBugNow'", Button.class);
    btnBugNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // No cast is done here, because the field is a plain View.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
    // empty_view is also typed as a plain View, so it is stored without a cast. It takes taps
    // through the same handler as the buttons.
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view' and method 'onViewClicked'");
    target.empty_view = view;
    emptyViewView = view;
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
    ShowSpecDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind stops at the check above and never touches
    // the nulled views.
    this.target = null;

    target.numberCount = null;
    target.llCount = null;
    target.scrollView = null;
    target.ivCancel = null;
    target.ivIcon = null;
    target.tvPrice = null;
    target.tvSpec = null;
    target.tvBuyLimit = null;
    target.gridLlSpecList = null;
    target.btnAddCart = null;
    target.btnBugNow = null;
    target.tvCount = null;
    target.viewDivider = null;
    target.llHeader = null;
    target.llBottomBar = null;
    target.empty_view = null;

    // Listeners are detached through this class's own copies, since the dialog's fields were
    // nulled just above.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    btnAddCartView.setOnClickListener(null);
    btnAddCartView = null;
    btnBugNowView.setOnClickListener(null);
    btnBugNowView = null;
    emptyViewView.setOnClickListener(null);
    emptyViewView = null;
  }
}
