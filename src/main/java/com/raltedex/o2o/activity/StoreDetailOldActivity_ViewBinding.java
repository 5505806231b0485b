/*
 * Binds the views of StoreDetailOldActivity's layout to the activity's fields and wires two click
 * targets, then releases all of it on unbind. The constructor looks up each id under one root
 * view, casts it to the field's type and assigns it; the tuan "more" row and the comment row also
 * get click listeners that forward to target.onClick. unbind nulls every field, detaches both
 * listeners and may run only once, since the cleared target marks the binding as spent.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.o2o.R;
import com.raltedex.o2o.appview.StoreCouponView;
import com.raltedex.o2o.view.DrawableCenterButton;
import com.sunfusheng.marqueeview.MarqueeView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class StoreDetailOldActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind tests it for null to detect a second call.
   */
  private StoreDetailOldActivity target;

  /**
   * Held only so unbind can detach the click listener set on this view; rlCommentView below serves
   * the same purpose for the comment row.
   */
  private View rlTuanMoreView;
  private View rlCommentView;

  @UiThread
  public StoreDetailOldActivity_ViewBinding(StoreDetailOldActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window; the content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailOldActivity_ViewBinding(final StoreDetailOldActivity target, View source) {
    this.target = target;

    // Scratch reference reused for the two views that need both a lookup and a listener.
    View view;
    // Each findRequiredViewAsType searches under source and casts to the given class; a missing
    // view or wrong type throws IllegalStateException whose message uses the quoted field
    // description.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.mrbStoreRate = Utils.findRequiredViewAsType(source, R.id.mrb_store_rate, "field 'mrbStoreRate'", MaterialRatingBar.class);
    target.tvStoreScore = Utils.findRequiredViewAsType(source, R.id.tv_store_score, "field 'tvStoreScore'", TextView.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
    target.tvInstruct = Utils.findRequiredViewAsType(source, R.id.tv_instruct, "field 'tvInstruct'", TextView.class);
    target.dcbInfo = Utils.findRequiredViewAsType(source, R.id.dcb_info, "field 'dcbInfo'", DrawableCenterButton.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.rlBuyOrder = Utils.findRequiredViewAsType(source, R.id.rl_buy_order, "field 'rlBuyOrder'", RelativeLayout.class);
    target.rlActivityPart1 = Utils.findRequiredViewAsType(source, R.id.rl_activity_part1, "field 'rlActivityPart1'", RelativeLayout.class);
    target.tvEventInstruct = Utils.findRequiredViewAsType(source, R.id.tv_event_instruct, "field 'tvEventInstruct'", TextView.class);
    target.gridLlActivity = Utils.findRequiredViewAsType(source, R.id.grid_ll_activity, "field 'gridLlActivity'", SDGridLinearLayout.class);
    target.rlTuanPart1 = Utils.findRequiredViewAsType(source, R.id.rl_tuan_part1, "field 'rlTuanPart1'", RelativeLayout.class);
    target.gridLlTuan = Utils.findRequiredViewAsType(source, R.id.grid_ll_tuan, "field 'gridLlTuan'", SDGridLinearLayout.class);
    target.tvTuanMore = Utils.findRequiredViewAsType(source, R.id.tv_tuan_more, "field 'tvTuanMore'", TextView.class);
    // Looked up uncast first so the same instance can be cast into the field, kept in
    // rlTuanMoreView and given a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rl_tuan_more, "field 'rlTuanMore' and method 'onClick'");
    target.rlTuanMore = Utils.castView(view, R.id.rl_tuan_more, "field 'rlTuanMore'", RelativeLayout.class);
    rlTuanMoreView = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view on;
    // target.onClick also receives rl_comment clicks, so it must tell the two apart by view or id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlGoodsPart1 = Utils.findRequiredViewAsType(source, R.id.rl_goods_part1, "field 'rlGoodsPart1'", RelativeLayout.class);
    target.gridLlGoods = Utils.findRequiredViewAsType(source, R.id.grid_ll_goods, "field 'gridLlGoods'", SDGridLinearLayout.class);
    target.tvGoodsMore = Utils.findRequiredViewAsType(source, R.id.tv_goods_more, "field 'tvGoodsMore'", TextView.class);
    // Bound as a field only; unlike rlTuanMore, no click listener is set on it here.
    target.rlGoodsMore = Utils.findRequiredViewAsType(source, R.id.rl_goods_more, "field 'rlGoodsMore'", RelativeLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.mrbRate = Utils.findRequiredViewAsType(source, R.id.mrb_rate, "field 'mrbRate'", MaterialRatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.gridLlCommentList = Utils.findRequiredViewAsType(source, R.id.grid_ll_comment_list, "field 'gridLlCommentList'", SDGridLinearLayout.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
    target.rlAllComments = Utils.findRequiredViewAsType(source, R.id.rl_all_comments, "field 'rlAllComments'", RelativeLayout.class);
    // Both dividers are kept as plain View, so no cast is made.
    target.viewDivider8dp = Utils.findRequiredView(source, R.id.view_divider_8dp, "field 'viewDivider8dp'");
    target.viewDivider1px = Utils.findRequiredView(source, R.id.view_divider_1px, "field 'viewDivider1px'");
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.gridLlStores = Utils.findRequiredViewAsType(source, R.id.grid_ll_stores, "field 'gridLlStores'", SDGridLinearLayout.class);
    target.llStoreInfo = Utils.findRequiredViewAsType(source, R.id.ll_store_info, "field 'llStoreInfo'", LinearLayout.class);
    target.tvNoInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_info, "field 'tvNoInfo'", TextView.class);
    target.tvStoreInstruct = Utils.findRequiredViewAsType(source, R.id.tv_store_instruct, "field 'tvStoreInstruct'", TextView.class);
    target.llStoreInstruct = Utils.findRequiredViewAsType(source, R.id.ll_store_instruct, "field 'llStoreInstruct'", LinearLayout.class);
    target.tvOtherStores = Utils.findRequiredViewAsType(source, R.id.tv_other_stores, "field 'tvOtherStores'", TextView.class);
    target.gridLlOtherStores = Utils.findRequiredViewAsType(source, R.id.grid_ll_other_stores, "field 'gridLlOtherStores'", SDGridLinearLayout.class);
    target.llOtherStores = Utils.findRequiredViewAsType(source, R.id.ll_other_stores, "field 'llOtherStores'", LinearLayout.class);
    target.viewPopup = Utils.findRequiredViewAsType(source, R.id.view_popup, "field 'viewPopup'", FrameLayout.class);
    target.llMainContainer = Utils.findRequiredViewAsType(source, R.id.ll_main_container, "field 'llMainContainer'", LinearLayout.class);
    target.coupon_rv = Utils.findRequiredViewAsType(source, R.id.coupon_rv, "field 'coupon_rv'", StoreCouponView.class);
    target.gridLlService = Utils.findRequiredViewAsType(source, R.id.grid_ll_service, "field 'gridLlService'", SDGridLinearLayout.class);
    target.rlServicePart1 = Utils.findRequiredViewAsType(source, R.id.rl_service_part1, "field 'rlServicePart1'", RelativeLayout.class);
    target.tvServiceMore = Utils.findRequiredViewAsType(source, R.id.tv_service_more, "field 'tvServiceMore'", TextView.class);
    target.rlServiceMore = Utils.findRequiredViewAsType(source, R.id.rl_service_more, "field 'rlServiceMore'", RelativeLayout.class);
    target.tv_img_count = Utils.findRequiredViewAsType(source, R.id.tv_img_count, "field 'tv_img_count'", TextView.class);
    // Bound for its click only: no activity field is assigned, and the reference lives solely in
    // rlCommentView.
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onClick'");
    rlCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before the views are cleared, so a
    // second unbind throws rather than running again.
    StoreDetailOldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer references its views, and any activity code
    // that touches these fields after unbind gets a NullPointerException.
    target.ivIcon = null;
    target.mrbStoreRate = null;
    target.tvStoreScore = null;
    target.tvAverage = null;
    target.tvInstruct = null;
    target.dcbInfo = null;
    target.marqueeView = null;
    target.rlBuyOrder = null;
    target.rlActivityPart1 = null;
    target.tvEventInstruct = null;
    target.gridLlActivity = null;
    target.rlTuanPart1 = null;
    target.gridLlTuan = null;
    target.tvTuanMore = null;
    target.rlTuanMore = null;
    target.rlGoodsPart1 = null;
    target.gridLlGoods = null;
    target.tvGoodsMore = null;
    target.rlGoodsMore = null;
    target.tvComment = null;
    target.tvCommentCount = null;
    target.mrbRate = null;
    target.tvScore = null;
    target.gridLlCommentList = null;
    target.tvNoComment = null;
    target.rlAllComments = null;
    target.viewDivider8dp = null;
    target.viewDivider1px = null;
    target.tvLocation = null;
    target.tvCar = null;
    target.tvTel = null;
    target.gridLlStores = null;
    target.llStoreInfo = null;
    target.tvNoInfo = null;
    target.tvStoreInstruct = null;
    target.llStoreInstruct = null;
    target.tvOtherStores = null;
    target.gridLlOtherStores = null;
    target.llOtherStores = null;
    target.viewPopup = null;
    target.llMainContainer = null;
    target.coupon_rv = null;
    target.gridLlService = null;
    target.rlServicePart1 = null;
    target.tvServiceMore = null;
    target.rlServiceMore = null;
    target.tv_img_count = null;

    // Removing the listeners stops the views from holding listener objects that reference the
    // activity; the view fields are then nulled because they are no longer needed.
    rlTuanMoreView.setOnClickListener(null);
    rlTuanMoreView = null;
    rlCommentView.setOnClickListener(null);
    rlCommentView = null;
  }
}
