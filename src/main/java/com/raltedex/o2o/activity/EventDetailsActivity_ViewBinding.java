/*
 * Connects EventDetailsActivity's header, rating, comment, shop, sign-up and event-time views to
 * its fields. Five views are clickable: goods detail, branches, all comments, sign-up and comment.
 * Each calls the activity's onClick with the tapped view, so the activity tells them apart by it.
 * The five views are kept in fields so unbind can take their listeners off again.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.o2o.R;
import com.raltedex.o2o.view.ProgressLineView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Binds EventDetailsActivity's views and click handlers, looked up in the window's decor view;
 * unbind() clears them and detaches the listeners and may run once.
 */
public class EventDetailsActivity_ViewBinding implements Unbinder {
  private EventDetailsActivity target;

  /**
   * Click sources held only for unbind. Each one is set once in the constructor.
   */
  private View rlGoodsDetailView;

  private View rlBranchesView;

  private View rlAllCommentsView;

  private View btnSignUpView;

  private View rlCommentView;

  @UiThread
  public EventDetailsActivity_ViewBinding(EventDetailsActivity target) {
    // Searches the ids in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventDetailsActivity_ViewBinding(final EventDetailsActivity target, View source) {
    // The target is kept so unbind can null its fields later.
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from source or the view is of another
    // class, and names the field from the quoted text.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // plvProgress is bound as the app's own ProgressLineView and mrbRate as a MaterialRatingBar,
    // so the layout must use those classes for these ids.
    target.plvProgress = Utils.findRequiredViewAsType(source, R.id.plv_progress, "field 'plvProgress'", ProgressLineView.class);
    target.tvSubmitCount = Utils.findRequiredViewAsType(source, R.id.tv_submit_count, "field 'tvSubmitCount'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.mrbRate = Utils.findRequiredViewAsType(source, R.id.mrb_rate, "field 'mrbRate'", MaterialRatingBar.class);
    // The comment grid, its count and the no-comment text are bound without listeners. Only
    // rl_comment and rl_all_comments below take clicks.
    target.gridLlCommentList = Utils.findRequiredViewAsType(source, R.id.grid_ll_comment_list, "field 'gridLlCommentList'", SDGridLinearLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvFar = Utils.findRequiredViewAsType(source, R.id.tv_far, "field 'tvFar'", TextView.class);
    target.ivTel = Utils.findRequiredViewAsType(source, R.id.iv_tel, "field 'ivTel'", ImageView.class);
    target.tvSubmitEndTimeFormat = Utils.findRequiredViewAsType(source, R.id.tv_submit_end_time_format, "field 'tvSubmitEndTimeFormat'", TextView.class);
    target.tvScorePointLimit = Utils.findRequiredViewAsType(source, R.id.tv_score_point_limit, "field 'tvScorePointLimit'", TextView.class);
    target.tvPointLimit = Utils.findRequiredViewAsType(source, R.id.tv_point_limit, "field 'tvPointLimit'", TextView.class);
    // The two dividers are bound as plain View with findRequiredView, so any view class satisfies
    // them.
    target.viewDivider8dp = Utils.findRequiredView(source, R.id.view_divider_8dp, "field 'viewDivider8dp'");
    // Goods detail is the first click source: the view is found once, cast into rlGoodsDetail and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.rl_goods_detail, "field 'rlGoodsDetail' and method 'onClick'");
    target.rlGoodsDetail = Utils.castView(view, R.id.rl_goods_detail, "field 'rlGoodsDetail'", RelativeLayout.class);
    rlGoodsDetailView = view;
    // The debouncing listener drops a click that comes right after another, so a double tap runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail, "field 'tvGoodsDetail'", TextView.class);
    target.viewDivider1px = Utils.findRequiredView(source, R.id.view_divider_1px, "field 'viewDivider1px'");
    // The branches row forwards to onClick like goods detail. tvBranchCount is bound without a
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_branches, "field 'rlBranches' and method 'onClick'");
    target.rlBranches = Utils.castView(view, R.id.rl_branches, "field 'rlBranches'", RelativeLayout.class);
    rlBranchesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBranchCount = Utils.findRequiredViewAsType(source, R.id.tv_branch_count, "field 'tvBranchCount'", TextView.class);
    // The all-comments row is the third click source.
    view = Utils.findRequiredView(source, R.id.rl_all_comments, "field 'rlAllComments' and method 'onClick'");
    target.rlAllComments = Utils.castView(view, R.id.rl_all_comments, "field 'rlAllComments'", RelativeLayout.class);
    rlAllCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two shop-info rows are plain bindings with no click handler.
    target.rlShopInfo1 = Utils.findRequiredViewAsType(source, R.id.rl_shop_info_1, "field 'rlShopInfo1'", RelativeLayout.class);
    target.rlShopInfo2 = Utils.findRequiredViewAsType(source, R.id.rl_shop_info_2, "field 'rlShopInfo2'", RelativeLayout.class);
    // The sign-up button shares onClick with the rows, so a debounced tap on it arrives there with
    // the button as p0.
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'onClick'");
    target.btnSignUp = Utils.castView(view, R.id.btn_sign_up, "field 'btnSignUp'", Button.class);
    btnSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The comment row is the fifth and last click source.
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onClick'");
    target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    rlCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining no-comment, arrow, event time, address and comment text fields take no clicks.
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvEventTime = Utils.findRequiredViewAsType(source, R.id.tv_event_time, "field 'tvEventTime'", TextView.class);
    target.tvEventAddress = Utils.findRequiredViewAsType(source, R.id.tv_event_address, "field 'tvEventAddress'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailsActivity target = this.target;
    // A second unbind finds target null and throws, so the bindings are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-one fields set by the constructor are nulled here, in the same order.
    target.ivIcon = null;
    target.tvName = null;
    target.plvProgress = null;
    target.tvSubmitCount = null;
    target.tvScore = null;
    target.mrbRate = null;
    target.gridLlCommentList = null;
    target.tvCommentCount = null;
    target.tvShopName = null;
    target.tvPosition = null;
    target.tvFar = null;
    target.ivTel = null;
    target.tvSubmitEndTimeFormat = null;
    target.tvScorePointLimit = null;
    target.tvPointLimit = null;
    target.viewDivider8dp = null;
    target.rlGoodsDetail = null;
    target.tvGoodsDetail = null;
    target.viewDivider1px = null;
    target.rlBranches = null;
    target.tvBranchCount = null;
    target.rlAllComments = null;
    target.rlShopInfo1 = null;
    target.rlShopInfo2 = null;
    target.btnSignUp = null;
    target.rlComment = null;
    target.tvNoComment = null;
    target.ivArrow = null;
    target.tvEventTime = null;
    target.tvEventAddress = null;
    target.tvComment = null;

    // Taking each of the five listeners off removes the clicked views' references to the activity.
    rlGoodsDetailView.setOnClickListener(null);
    rlGoodsDetailView = null;
    rlBranchesView.setOnClickListener(null);
    rlBranchesView = null;
    rlAllCommentsView.setOnClickListener(null);
    rlAllCommentsView = null;
    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
    rlCommentView.setOnClickListener(null);
    rlCommentView = null;
  }
}
