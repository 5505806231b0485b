/*
 * Binds the views of the coupon details screen to the fields of a CouponDetailsActivity and routes
 * clicks from five of its views to that activity's onClick. The constructor looks up each view by
 * id under a source view, casts it to the field's type and assigns it. For each clickable view it
 * also installs a debouncing listener and keeps the view in a field of this class. unbind reverses
 * all of this: it nulls every injected field, detaches every listener, and may run only once per
 * binding. Binding must happen after the layout is inflated, because every lookup is required.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.o2o.R;
import com.raltedex.o2o.view.ProgressLineView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CouponDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null by unbind; a null here is how a second unbind call is
   * detected.
   */
  private CouponDetailsActivity target;

  /**
   * Views that carry click listeners are kept in these fields so unbind can detach the listeners
   * later.
   */
  private View rlBranchesView;

  private View rlGoodsDetailView;

  private View rlAllCommentsView;

  private View btnReceiveView;

  /**
   * rl_comment is bound for its click only, so this field is the only reference the binding keeps
   * to that view.
   */
  private View rlCommentView;

  @UiThread
  public CouponDetailsActivity_ViewBinding(CouponDetailsActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // window; calling this before the activity's content view is set makes the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDetailsActivity_ViewBinding(final CouponDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has another type,
    // and the quoted text names the field in that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRobbed = Utils.findRequiredViewAsType(source, R.id.tv_robbed, "field 'tvRobbed'", TextView.class);
    target.plvProgress = Utils.findRequiredViewAsType(source, R.id.plv_progress, "field 'plvProgress'", ProgressLineView.class);
    target.tvPointLimit = Utils.findRequiredViewAsType(source, R.id.tv_point_limit, "field 'tvPointLimit'", TextView.class);
    target.tvScoreLimit = Utils.findRequiredViewAsType(source, R.id.tv_score_limit, "field 'tvScoreLimit'", TextView.class);
    target.tvUserLimit = Utils.findRequiredViewAsType(source, R.id.tv_user_limit, "field 'tvUserLimit'", TextView.class);
    target.tvFormatExpire = Utils.findRequiredViewAsType(source, R.id.tv_format_expire, "field 'tvFormatExpire'", TextView.class);
    target.tvFormatEndTime = Utils.findRequiredViewAsType(source, R.id.tv_format_end_time, "field 'tvFormatEndTime'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvFar = Utils.findRequiredViewAsType(source, R.id.tv_far, "field 'tvFar'", TextView.class);
    target.rlShopInfo1 = Utils.findRequiredViewAsType(source, R.id.rl_shop_info_1, "field 'rlShopInfo1'", RelativeLayout.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.ivTel = Utils.findRequiredViewAsType(source, R.id.iv_tel, "field 'ivTel'", ImageView.class);
    target.rlShopInfo2 = Utils.findRequiredViewAsType(source, R.id.rl_shop_info_2, "field 'rlShopInfo2'", RelativeLayout.class);
    target.tvBranchCount = Utils.findRequiredViewAsType(source, R.id.tv_branch_count, "field 'tvBranchCount'", TextView.class);
    // Clickable views are found as a plain View first and then cast for the field, so the same
    // instance can be both stored and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_branches, "field 'rlBranches' and method 'onClick'");
    target.rlBranches = Utils.castView(view, R.id.rl_branches, "field 'rlBranches'", RelativeLayout.class);
    rlBranchesView = view;
    // The debouncing listener drops a click that arrives before the previous one has been let
    // through on the main thread, so a quick double tap runs onClick once; every listener here
    // funnels into the same target.onClick, passing the clicked view so the activity can tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail, "field 'tvGoodsDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_goods_detail, "field 'rlGoodsDetail' and method 'onClick'");
    target.rlGoodsDetail = Utils.castView(view, R.id.rl_goods_detail, "field 'rlGoodsDetail'", RelativeLayout.class);
    rlGoodsDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.mrbRate = Utils.findRequiredViewAsType(source, R.id.mrb_rate, "field 'mrbRate'", MaterialRatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.gridLlCommentList = Utils.findRequiredViewAsType(source, R.id.grid_ll_comment_list, "field 'gridLlCommentList'", SDGridLinearLayout.class);
    // The two dividers stay plain View with no cast, since no narrower type is asked for.
    target.viewDivider8dp = Utils.findRequiredView(source, R.id.view_divider_8dp, "field 'viewDivider8dp'");
    target.viewDivider1px = Utils.findRequiredView(source, R.id.view_divider_1px, "field 'viewDivider1px'");
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_all_comments, "field 'rlAllComments' and method 'onClick'");
    target.rlAllComments = Utils.castView(view, R.id.rl_all_comments, "field 'rlAllComments'", RelativeLayout.class);
    rlAllCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_receive, "field 'btnReceive' and method 'onClick'");
    target.btnReceive = Utils.castView(view, R.id.btn_receive, "field 'btnReceive'", Button.class);
    btnReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_instructions_for_use = Utils.findRequiredViewAsType(source, R.id.ll_instructions_for_use, "field 'll_instructions_for_use'", LinearLayout.class);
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
    CouponDetailsActivity target = this.target;
    // A second call, or a call after the binding was cleared, throws here instead of failing later
    // on a null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching any field marks the binding as spent.
    this.target = null;

    // Nulling the activity's fields lets the view tree be released even if the activity object
    // lives on.
    target.ivIcon = null;
    target.tvName = null;
    target.tvRobbed = null;
    target.plvProgress = null;
    target.tvPointLimit = null;
    target.tvScoreLimit = null;
    target.tvUserLimit = null;
    target.tvFormatExpire = null;
    target.tvFormatEndTime = null;
    target.tvShopName = null;
    target.tvFar = null;
    target.rlShopInfo1 = null;
    target.tvPosition = null;
    target.ivTel = null;
    target.rlShopInfo2 = null;
    target.tvBranchCount = null;
    target.rlBranches = null;
    target.tvGoodsDetail = null;
    target.rlGoodsDetail = null;
    target.tvComment = null;
    target.tvCommentCount = null;
    target.ivArrow = null;
    target.mrbRate = null;
    target.tvScore = null;
    target.gridLlCommentList = null;
    target.viewDivider8dp = null;
    target.viewDivider1px = null;
    target.tvNoComment = null;
    target.rlAllComments = null;
    target.btnReceive = null;
    target.ll_instructions_for_use = null;

    // Removing each listener breaks the path from the view back to the target held by the
    // anonymous listener class, and then the View field is dropped as well.
    rlBranchesView.setOnClickListener(null);
    rlBranchesView = null;
    rlGoodsDetailView.setOnClickListener(null);
    rlGoodsDetailView = null;
    rlAllCommentsView.setOnClickListener(null);
    rlAllCommentsView = null;
    btnReceiveView.setOnClickListener(null);
    btnReceiveView = null;
    rlCommentView.setOnClickListener(null);
    rlCommentView = null;
  }
}
