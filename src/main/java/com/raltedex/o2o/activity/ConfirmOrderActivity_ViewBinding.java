/*
 * Connects ConfirmOrderActivity's consignee, price, red-packet, score and grid views to its
 * fields. The pay button, the consignee block and the red-packet block are the only clickable
 * bindings. All three call the same onClick with the clicked view, so the activity must tell them
 * apart by that view. Their views are kept in fields so unbind can detach the listeners.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.o2o.R;

/**
 * Binds ConfirmOrderActivity's views and click handlers, looked up in the window's decor view;
 * unbind() clears them and detaches the listeners and may run once.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * The three click sources, held only so unbind can set their listeners to null.
   */
  private View btnPayView;

  private View llConsigneeView;

  private View llRedPacketsView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Searches the ids in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is missing or the view is of another class, and the
    // quoted text names the field in that message.
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tvSendTo = Utils.findRequiredViewAsType(source, R.id.tv_send_to, "field 'tvSendTo'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The pay button is found as a plain View first, so the same object can both be cast into
    // btnPay and receive the listener.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // The debouncing listener ignores a click arriving right after another, so a quick double tap
    // on pay runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvStroe = Utils.findRequiredViewAsType(source, R.id.gv_stroe, "field 'gvStroe'", SDGridLinearLayout.class);
    // Tapping the consignee block goes to the same onClick, with the block as p0.
    view = Utils.findRequiredView(source, R.id.ll_consignee, "field 'llConsignee' and method 'onClick'");
    target.llConsignee = Utils.castView(view, R.id.ll_consignee, "field 'llConsignee'", LinearLayout.class);
    llConsigneeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llNamePhone = Utils.findRequiredViewAsType(source, R.id.ll_name_phone, "field 'llNamePhone'", LinearLayout.class);
    target.gv_feeinfo = Utils.findRequiredViewAsType(source, R.id.gv_feeinfo, "field 'gv_feeinfo'", SDGridLinearLayout.class);
    target.gv_paid = Utils.findRequiredViewAsType(source, R.id.gv_paid, "field 'gv_paid'", SDGridLinearLayout.class);
    target.gv_promote = Utils.findRequiredViewAsType(source, R.id.gv_promote, "field 'gv_promote'", SDGridLinearLayout.class);
    target.llOriginPrice = Utils.findRequiredViewAsType(source, R.id.ll_origin_price, "field 'llOriginPrice'", LinearLayout.class);
    target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
    // The red-packet block is the third click source. Its hint block and text below are bound
    // without listeners.
    view = Utils.findRequiredView(source, R.id.ll_red_packets, "field 'll_red_packets' and method 'onClick'");
    target.ll_red_packets = Utils.castView(view, R.id.ll_red_packets, "field 'll_red_packets'", LinearLayout.class);
    llRedPacketsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_red_packets_hint = Utils.findRequiredViewAsType(source, R.id.ll_red_packets_hint, "field 'll_red_packets_hint'", LinearLayout.class);
    target.tv_red_packets = Utils.findRequiredViewAsType(source, R.id.tv_red_packets, "field 'tv_red_packets'", TextView.class);
    // The score checkbox is bound without a listener here, so any reaction to it is set up by the
    // activity.
    target.cb_score = Utils.findRequiredViewAsType(source, R.id.cb_score, "field 'cb_score'", CheckBox.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.ll_score = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'll_score'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind finds target null and throws, so the bindings are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, so the activity no longer holds its views after
    // unbind.
    target.tvConsignee = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.tv_tip = null;
    target.tvSendTo = null;
    target.tvTotalPrice = null;
    target.tvPrice = null;
    target.btnPay = null;
    target.gvStroe = null;
    target.llConsignee = null;
    target.llNamePhone = null;
    target.gv_feeinfo = null;
    target.gv_paid = null;
    target.gv_promote = null;
    target.llOriginPrice = null;
    target.tv_original_price = null;
    target.ll_red_packets = null;
    target.ll_red_packets_hint = null;
    target.tv_red_packets = null;
    target.cb_score = null;
    target.tv_score = null;
    target.ll_score = null;

    // Detaching each listener removes the views' references to the activity through the anonymous
    // listeners.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    llConsigneeView.setOnClickListener(null);
    llConsigneeView = null;
    llRedPacketsView.setOnClickListener(null);
    llRedPacketsView = null;
  }
}
