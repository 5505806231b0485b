/*
 * Connects the views of an inflated layout to fields of a ChildDealFragment and later releases
 * them, following ButterKnife's Unbinder contract. The constructor looks up each view by resource
 * id under the given root, checks its type where a type is given, and assigns it to the matching
 * field of the target. One view, rl_branches, also gets a click listener that forwards to the
 * target's OnClick. unbind nulls every bound field and detaches that listener, and it works only
 * once per binding object: a second call throws. After unbind, the fragment holds none of the
 * bound views.
 */
package com.raltedex.o2o.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.library.webview.CustomWebView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.appview.ExpandableListView;
import com.raltedex.o2o.view.DrawableCenterButton;
import com.raltedex.o2o.view.PreSellCountDownView;
import com.raltedex.o2o.view.TuanCountdownButton;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * A binding object lives between construction and one unbind call; a non-null target is what marks
 * it as still bound.
 */
public class ChildDealFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; unbind treats null here as proof
   * that it already ran and rejects the call.
   */
  private ChildDealFragment target;

  /**
   * Kept apart from target.rlBranches because unbind nulls that field before it removes the
   * listener, so this is the only reference left to detach it from.
   */
  private View rlBranchesView;

  /**
   * Precondition: source must be a root whose subtree holds every id below. ButterKnife's required
   * lookups throw IllegalStateException when an id is missing or the view has the wrong type, and
   * the quoted description text names the field in that message.
   */
  @UiThread
  public ChildDealFragment_ViewBinding(final ChildDealFragment target, View source) {
    this.target = target;

    // Needed only for rl_branches, the one view that is both stored in a field and given a
    // listener.
    View view;
    // Assignments run top to bottom, so if a lookup throws partway, the fields assigned before it
    // stay set on the target while the exception leaves the constructor.
    target.spv_content = Utils.findRequiredViewAsType(source, R.id.spv_content, "field 'spv_content'", SDSlidingPlayView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsInstruct = Utils.findRequiredViewAsType(source, R.id.tv_goods_instruct, "field 'tvGoodsInstruct'", TextView.class);
    target.tvTuanName = Utils.findRequiredViewAsType(source, R.id.tv_tuan_name, "field 'tvTuanName'", TextView.class);
    target.tvTuanInstruct = Utils.findRequiredViewAsType(source, R.id.tv_tuan_instruct, "field 'tvTuanInstruct'", TextView.class);
    target.llTuanInfo = Utils.findRequiredViewAsType(source, R.id.ll_tuan_info, "field 'llTuanInfo'", LinearLayout.class);
    target.llGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'llGoodsInfo'", LinearLayout.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    target.tvPrePrice = Utils.findRequiredViewAsType(source, R.id.tv_pre_price, "field 'tvPrePrice'", TextView.class);
    target.tvSoldCount = Utils.findRequiredViewAsType(source, R.id.tv_sold_count, "field 'tvSoldCount'", TextView.class);
    target.btn_countdown = Utils.findRequiredViewAsType(source, R.id.btn_countdown, "field 'btn_countdown'", TuanCountdownButton.class);
    target.elvTags = Utils.findRequiredViewAsType(source, R.id.elv_tags, "field 'elvTags'", ExpandableListView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvFar = Utils.findRequiredViewAsType(source, R.id.tv_far, "field 'tvFar'", TextView.class);
    target.rlShopInfo1 = Utils.findRequiredViewAsType(source, R.id.rl_shop_info_1, "field 'rlShopInfo1'", RelativeLayout.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.ivTel = Utils.findRequiredViewAsType(source, R.id.iv_tel, "field 'ivTel'", ImageView.class);
    target.rlShopInfo2 = Utils.findRequiredViewAsType(source, R.id.rl_shop_info_2, "field 'rlShopInfo2'", RelativeLayout.class);
    target.tvBranchCount = Utils.findRequiredViewAsType(source, R.id.tv_branch_count, "field 'tvBranchCount'", TextView.class);
    // Looked up untyped first so the same View can be cast for the field and also receive the
    // listener; the description names both the field and the method, so a missing view reports
    // both.
    view = Utils.findRequiredView(source, R.id.rl_branches, "field 'rlBranches' and method 'OnClick'");
    target.rlBranches = Utils.castView(view, R.id.rl_branches, "field 'rlBranches'", RelativeLayout.class);
    // Saved so unbind can remove the listener even after target.rlBranches has been cleared.
    rlBranchesView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a quick double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so OnClick receives the rl_branches view; target here is the
        // captured constructor parameter, not the field that unbind clears.
        target.OnClick(p0);
      }
    });
    target.llPackageContent = Utils.findRequiredViewAsType(source, R.id.ll_package_content, "field 'llPackageContent'", LinearLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.gridLlCommentList = Utils.findRequiredViewAsType(source, R.id.grid_ll_comment_list, "field 'gridLlCommentList'", SDGridLinearLayout.class);
    target.rlAllComments = Utils.findRequiredViewAsType(source, R.id.rl_all_comments, "field 'rlAllComments'", RelativeLayout.class);
    target.gridSuggestList = Utils.findRequiredViewAsType(source, R.id.grid_suggest_list, "field 'gridSuggestList'", SDGridLinearLayout.class);
    target.elvRebate = Utils.findRequiredViewAsType(source, R.id.elv_rebate, "field 'elvRebate'", ExpandableListView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.llCommentsContainer = Utils.findRequiredViewAsType(source, R.id.comments_container, "field 'llCommentsContainer'", LinearLayout.class);
    target.rlSpecs = Utils.findRequiredViewAsType(source, R.id.rl_specs, "field 'rlSpecs'", RelativeLayout.class);
    target.mrbRate = Utils.findRequiredViewAsType(source, R.id.mrb_rate, "field 'mrbRate'", MaterialRatingBar.class);
    target.llSuggestHeader = Utils.findRequiredViewAsType(source, R.id.ll_suggest_header, "field 'llSuggestHeader'", LinearLayout.class);
    target.cwvInfo = Utils.findRequiredViewAsType(source, R.id.cwv_info, "field 'cwvInfo'", CustomWebView.class);
    target.cwvPackageContent = Utils.findRequiredViewAsType(source, R.id.cwv_package_content, "field 'cwvPackageContent'", CustomWebView.class);
    target.gridLlCombination = Utils.findRequiredViewAsType(source, R.id.grid_ll_combination, "field 'gridLlCombination'", SDGridLinearLayout.class);
    target.tvUnLogin = Utils.findRequiredViewAsType(source, R.id.tv_un_login, "field 'tvUnLogin'", TextView.class);
    target.rlCombination = Utils.findRequiredViewAsType(source, R.id.rl_combination, "field 'rlCombination'", RelativeLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // Untyped lookups bind plain View fields with no cast check, so any view type under these ids
    // is accepted.
    target.viewUpOnLlPackageContent = Utils.findRequiredView(source, R.id.view_up_on_ll_package_content, "field 'viewUpOnLlPackageContent'");
    target.viewUpOnRlSpecs = Utils.findRequiredView(source, R.id.view_up_on_rl_specs, "field 'viewUpOnRlSpecs'");
    target.viewUpOnRlCombination = Utils.findRequiredView(source, R.id.view_up_on_rl_combination, "field 'viewUpOnRlCombination'");
    target.viewUpOnRlGoodsDetail = Utils.findRequiredView(source, R.id.view_up_on_rl_goods_detail, "field 'viewUpOnRlGoodsDetail'");
    target.viewUpOnCommentsContainer = Utils.findRequiredView(source, R.id.view_up_on_comments_container, "field 'viewUpOnCommentsContainer'");
    target.viewUpOnLlConsumeTip = Utils.findRequiredView(source, R.id.view_up_on_ll_consume_tip, "field 'viewUpOnLlConsumeTip'");
    target.llCombination = Utils.findRequiredViewAsType(source, R.id.ll_combination, "field 'llCombination'", LinearLayout.class);
    target.viewUpOnRlShopInfo = Utils.findRequiredView(source, R.id.view_up_on_rl_shop_info, "field 'viewUpOnRlShopInfo'");
    target.tvCombination = Utils.findRequiredViewAsType(source, R.id.tv_combination, "field 'tvCombination'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.viewDivider8dp = Utils.findRequiredView(source, R.id.view_divider_8dp, "field 'viewDivider8dp'");
    target.viewDivider1px = Utils.findRequiredView(source, R.id.view_divider_1px, "field 'viewDivider1px'");
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
    target.llConsumeTip = Utils.findRequiredViewAsType(source, R.id.ll_consume_tip, "field 'llConsumeTip'", LinearLayout.class);
    target.viewUpOnRlOtherHotTuan = Utils.findRequiredView(source, R.id.view_up_on_rl_other_hot_tuan, "field 'viewUpOnRlOtherHotTuan'");
    // Field names need not match ids; only the id decides which view is bound, e.g.
    // rlOtherHotTuan1 comes from rl_other_hot_tuan.
    target.rlOtherHotTuan1 = Utils.findRequiredViewAsType(source, R.id.rl_other_hot_tuan, "field 'rlOtherHotTuan1'", RelativeLayout.class);
    target.gridOtherHotTuan = Utils.findRequiredViewAsType(source, R.id.grid_other_hot_tuan, "field 'gridOtherHotTuan'", SDGridLinearLayout.class);
    target.tvClick = Utils.findRequiredViewAsType(source, R.id.tv_click, "field 'tvClick'", TextView.class);
    target.ivHotTuanArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_hot_tuan_arrow1, "field 'ivHotTuanArrow1'", ImageView.class);
    target.rlHotTuanClick = Utils.findRequiredViewAsType(source, R.id.rl_hot_tuan_click, "field 'rlHotTuanClick'", RelativeLayout.class);
    target.llOtherHotTuan3 = Utils.findRequiredViewAsType(source, R.id.ll_other_hot_tuan3, "field 'llOtherHotTuan3'", LinearLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // These fields take short ids such as iv_group and tv_des, so only the first view with each id
    // under source is bound.
    target.ivHotTuanGroup = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'ivHotTuanGroup'", ImageView.class);
    target.tvHotTuanDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvHotTuanDes'", TextView.class);
    target.tvHotTuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvHotTuanPrice'", TextView.class);
    target.tvHotTuanOriPrice = Utils.findRequiredViewAsType(source, R.id.tv_ori_price, "field 'tvHotTuanOriPrice'", TextView.class);
    target.ivHotTuanArrow = Utils.findRequiredViewAsType(source, R.id.iv_hot_tuan_arrow, "field 'ivHotTuanArrow'", ImageView.class);
    target.tvHotTuanSold = Utils.findRequiredViewAsType(source, R.id.tv_sold, "field 'tvHotTuanSold'", TextView.class);
    // The declared class is checked against the inflated view: if view_hot_tuan2 were a
    // FrameLayout in the layout, construction would throw here instead of binding it.
    target.viewHotTuan2 = Utils.findRequiredViewAsType(source, R.id.view_hot_tuan2, "field 'viewHotTuan2'", LinearLayout.class);
    target.dcbSuggest = Utils.findRequiredViewAsType(source, R.id.dcb_suggest, "field 'dcbSuggest'", DrawableCenterButton.class);
    target.cwvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.cwv_goods_detail, "field 'cwvGoodsDetail'", CustomWebView.class);
    target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyContent'", TextView.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
    target.flGoodsDetail = Utils.findRequiredViewAsType(source, R.id.fl_goods_detail, "field 'flGoodsDetail'", FrameLayout.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollContainer'", ScrollView.class);
    target.llGoodsHeader = Utils.findRequiredViewAsType(source, R.id.ll_goods_header, "field 'llGoodsHeader'", LinearLayout.class);
    target.rlPriceCount = Utils.findRequiredViewAsType(source, R.id.rl_price_count, "field 'rlPriceCount'", RelativeLayout.class);
    target.ll_page_view = Utils.findRequiredViewAsType(source, R.id.ll_page_view, "field 'll_page_view'", LinearLayout.class);
    target.tv_page_current = Utils.findRequiredViewAsType(source, R.id.tv_page_current, "field 'tv_page_current'", TextView.class);
    target.tv_page_total = Utils.findRequiredViewAsType(source, R.id.tv_page_total, "field 'tv_page_total'", TextView.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
    target.llPreSellInfo = Utils.findRequiredViewAsType(source, R.id.ll_pre_sell_info, "field 'llPreSellInfo'", LinearLayout.class);
    // Two separate PreSellCountDownView instances are bound, this one from pscd_count_down and
    // ptCountDown from pt_count_down; they are distinct views.
    target.pscdCountDown = Utils.findRequiredViewAsType(source, R.id.pscd_count_down, "field 'pscdCountDown'", PreSellCountDownView.class);
    target.tvPresellPart1 = Utils.findRequiredViewAsType(source, R.id.tv_presell_part1, "field 'tvPresellPart1'", TextView.class);
    target.viewPreSellProcess = Utils.findRequiredViewAsType(source, R.id.view_pre_sell_process, "field 'viewPreSellProcess'", RelativeLayout.class);
    target.viewPreSellNotice = Utils.findRequiredViewAsType(source, R.id.view_pre_sell_notice, "field 'viewPreSellNotice'", LinearLayout.class);
    target.ptCountDown = Utils.findRequiredViewAsType(source, R.id.pt_count_down, "field 'ptCountDown'", PreSellCountDownView.class);
    target.llOtherPt = Utils.findRequiredViewAsType(source, R.id.ll_other_pt, "field 'llOtherPt'", LinearLayout.class);
    target.listOtherPt = Utils.findRequiredViewAsType(source, R.id.list_other_pt, "field 'listOtherPt'", SDGridLinearLayout.class);
    // Bound untyped like the other view_up_on_* fields, so its field stays a plain View.
    target.mViewUpOnLlOtherPt = Utils.findRequiredView(source, R.id.view_up_on_ll_other_pt, "field 'mViewUpOnLlOtherPt'");
    target.rlOtherPtEmptey = Utils.findRequiredViewAsType(source, R.id.rl_other_pt_empty, "field 'rlOtherPtEmptey'", RelativeLayout.class);
    target.btn_pt = Utils.findRequiredViewAsType(source, R.id.btn_pt, "field 'btn_pt'", Button.class);
    target.tvJoinWb = Utils.findRequiredViewAsType(source, R.id.tv_join_wb, "field 'tvJoinWb'", TextView.class);
    target.tvWbPrice = Utils.findRequiredViewAsType(source, R.id.tv_wb_price, "field 'tvWbPrice'", TextView.class);
    // Last lookup; the field is typed RelativeLayout, so the view at fl_join_wb must be a
    // RelativeLayout or subclass despite the fl prefix.
    target.flJoinWb = Utils.findRequiredViewAsType(source, R.id.fl_join_wb, "field 'flJoinWb'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is cleared next, while the local is still needed to null
    // the fragment's fields.
    ChildDealFragment target = this.target;
    // Example: the first call finds target set and proceeds; a second call finds it null and
    // throws IllegalStateException instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so the binding counts as unbound even if a later step throws.
    this.target = null;

    // Each field set in the constructor is nulled here; a field missing from this list would keep
    // its view referenced after unbind.
    target.spv_content = null;
    target.tvGoodsName = null;
    target.tvGoodsInstruct = null;
    target.tvTuanName = null;
    target.tvTuanInstruct = null;
    target.llTuanInfo = null;
    target.llGoodsInfo = null;
    target.tvCurrentPrice = null;
    target.tvPrePrice = null;
    target.tvSoldCount = null;
    target.btn_countdown = null;
    target.elvTags = null;
    target.tvShopName = null;
    target.tvFar = null;
    target.rlShopInfo1 = null;
    target.tvPosition = null;
    target.ivTel = null;
    target.rlShopInfo2 = null;
    target.tvBranchCount = null;
    target.rlBranches = null;
    target.llPackageContent = null;
    target.tvCommentCount = null;
    target.gridLlCommentList = null;
    target.rlAllComments = null;
    target.gridSuggestList = null;
    target.elvRebate = null;
    target.tvSpec = null;
    target.llCommentsContainer = null;
    target.rlSpecs = null;
    target.mrbRate = null;
    target.llSuggestHeader = null;
    target.cwvInfo = null;
    target.cwvPackageContent = null;
    target.gridLlCombination = null;
    target.tvUnLogin = null;
    target.rlCombination = null;
    target.tvScore = null;
    target.viewUpOnLlPackageContent = null;
    target.viewUpOnRlSpecs = null;
    target.viewUpOnRlCombination = null;
    target.viewUpOnRlGoodsDetail = null;
    target.viewUpOnCommentsContainer = null;
    target.viewUpOnLlConsumeTip = null;
    target.llCombination = null;
    target.viewUpOnRlShopInfo = null;
    target.tvCombination = null;
    target.ivArrow = null;
    target.rlComment = null;
    target.viewDivider8dp = null;
    target.viewDivider1px = null;
    target.tvNoComment = null;
    target.llConsumeTip = null;
    target.viewUpOnRlOtherHotTuan = null;
    target.rlOtherHotTuan1 = null;
    target.gridOtherHotTuan = null;
    target.tvClick = null;
    target.ivHotTuanArrow1 = null;
    target.rlHotTuanClick = null;
    target.llOtherHotTuan3 = null;
    target.tvComment = null;
    target.ivHotTuanGroup = null;
    target.tvHotTuanDes = null;
    target.tvHotTuanPrice = null;
    target.tvHotTuanOriPrice = null;
    target.ivHotTuanArrow = null;
    target.tvHotTuanSold = null;
    target.viewHotTuan2 = null;
    target.dcbSuggest = null;
    target.cwvGoodsDetail = null;
    target.tvEmptyContent = null;
    target.llNoContent = null;
    target.flGoodsDetail = null;
    target.scrollContainer = null;
    target.llGoodsHeader = null;
    target.rlPriceCount = null;
    target.ll_page_view = null;
    target.tv_page_current = null;
    target.tv_page_total = null;
    target.iv_qrcode = null;
    target.tvDeposit = null;
    target.tvDiscountMoney = null;
    target.llPreSellInfo = null;
    target.pscdCountDown = null;
    target.tvPresellPart1 = null;
    target.viewPreSellProcess = null;
    target.viewPreSellNotice = null;
    target.ptCountDown = null;
    target.llOtherPt = null;
    target.listOtherPt = null;
    target.mViewUpOnLlOtherPt = null;
    target.rlOtherPtEmptey = null;
    target.btn_pt = null;
    target.tvJoinWb = null;
    target.tvWbPrice = null;
    target.flJoinWb = null;

    // Done after the fields are cleared and through the saved reference, since target.rlBranches
    // is already null; removing the listener stops later clicks from calling OnClick.
    rlBranchesView.setOnClickListener(null);
    // Dropped last so the binding itself no longer holds the view once unbind returns.
    rlBranchesView = null;
  }
}
