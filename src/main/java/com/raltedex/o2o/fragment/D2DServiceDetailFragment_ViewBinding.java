/*
 * Looks up the views of a service-detail screen's layout and stores them in a fragment's fields,
 * attaches one click handler, and undoes all of this on unbind. The constructor searches the
 * source view tree by resource id and assigns each match to a field on the target. A missing id or
 * a view of an unexpected class makes the lookup throw, and the message names the quoted field.
 * Only the branches row gets a listener, which passes taps to the fragment's OnClick. unbind is
 * meant to run once after construction: it nulls every bound field and removes the listener, and a
 * second call throws.
 */
package com.raltedex.o2o.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep this object and later release its
 * views through unbind without knowing which fields were bound.
 */
public class D2DServiceDetailFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind runs; a null value marks the bindings as already cleared and
     * makes any further unbind call fail.
     */
    private D2DServiceDetailFragment target;

    /**
     * Keeps the clickable branches view in its own field because unbind nulls target.rlBranches
     * before it removes the listener, so that field can no longer reach the view.
     */
    private View rlBranchesView;

    /**
     * Must run on the main thread, since it touches views and sets a listener. The source view
     * must already contain every id listed below, or construction stops at the first missing one.
     */
    @UiThread
    public D2DServiceDetailFragment_ViewBinding(final D2DServiceDetailFragment target, View source) {
        this.target = target;

        // Holds the raw view for the single binding that needs both a typed field and a click
        // listener.
        View view;
        // findRequiredViewAsType finds the view by id and casts it to the given class in one step.
        // If the view is absent or of the wrong class, it throws, and the quoted description names
        // the field in the error.
        target.spv_content = Utils.findRequiredViewAsType(source, R.id.spv_content, "field 'spv_content'", SDSlidingPlayView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsInstruct = Utils.findRequiredViewAsType(source, R.id.tv_goods_instruct, "field 'tvGoodsInstruct'", TextView.class);
        target.llGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'llGoodsInfo'", LinearLayout.class);
        target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
        target.tvPrePrice = Utils.findRequiredViewAsType(source, R.id.tv_pre_price, "field 'tvPrePrice'", TextView.class);
        target.tvSoldCount = Utils.findRequiredViewAsType(source, R.id.tv_sold_count, "field 'tvSoldCount'", TextView.class);
        target.elvTags = Utils.findRequiredViewAsType(source, R.id.elv_tags, "field 'elvTags'", ExpandableListView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.rlShopInfo1 = Utils.findRequiredViewAsType(source, R.id.rl_shop_info_1, "field 'rlShopInfo1'", RelativeLayout.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.ivTel = Utils.findRequiredViewAsType(source, R.id.iv_tel, "field 'ivTel'", ImageView.class);
        target.rlShopInfo2 = Utils.findRequiredViewAsType(source, R.id.rl_shop_info_2, "field 'rlShopInfo2'", RelativeLayout.class);
        target.tvBranchCount = Utils.findRequiredViewAsType(source, R.id.tv_branch_count, "field 'tvBranchCount'", TextView.class);
        // Here the lookup and the cast are separate calls, because the untyped view is also needed
        // for the listener. The description mentions both the field and the method, so a missing
        // view is reported against both.
        view = Utils.findRequiredView(source, R.id.rl_branches, "field 'rlBranches' and method 'OnClick'");
        // The cast can still fail on its own if the layout defines rl_branches as something other
        // than a RelativeLayout.
        target.rlBranches = Utils.castView(view, R.id.rl_branches, "field 'rlBranches'", RelativeLayout.class);
        rlBranchesView = view;
        // The debouncing wrapper stops rapid repeated taps from each reaching OnClick, so one
        // quick double tap does not run the branch action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view so the fragment's shared OnClick handler can tell which
                // view was clicked.
                target.OnClick(p0);
            }
        });
        target.llPackageContent = Utils.findRequiredViewAsType(source, R.id.ll_package_content, "field 'llPackageContent'", LinearLayout.class);
        target.viewPreSellNotice = Utils.findRequiredViewAsType(source, R.id.view_pre_sell_notice, "field 'viewPreSellNotice'", LinearLayout.class);
        target.gridLlCommentList = Utils.findRequiredViewAsType(source, R.id.grid_ll_comment_list, "field 'gridLlCommentList'", SDGridLinearLayout.class);
        target.rlAllComments = Utils.findRequiredViewAsType(source, R.id.rl_all_comments, "field 'rlAllComments'", RelativeLayout.class);
        target.gridSuggestList = Utils.findRequiredViewAsType(source, R.id.grid_suggest_list, "field 'gridSuggestList'", SDGridLinearLayout.class);
        target.elvRebate = Utils.findRequiredViewAsType(source, R.id.elv_rebate, "field 'elvRebate'", ExpandableListView.class);
        target.tv_note_name = Utils.findRequiredViewAsType(source, R.id.tv_note_name, "field 'tv_note_name'", TextView.class);
        // Fields are matched by resource id, not by field name, so this field can have a different
        // name from its comments_container id.
        target.llCommentsContainer = Utils.findRequiredViewAsType(source, R.id.comments_container, "field 'llCommentsContainer'", LinearLayout.class);
        target.mrbRate = Utils.findRequiredViewAsType(source, R.id.mrb_rate, "field 'mrbRate'", MaterialRatingBar.class);
        target.llSuggestHeader = Utils.findRequiredViewAsType(source, R.id.ll_suggest_header, "field 'llSuggestHeader'", LinearLayout.class);
        target.cwvInfo = Utils.findRequiredViewAsType(source, R.id.cwv_info, "field 'cwvInfo'", CustomWebView.class);
        target.cwvPackageContent = Utils.findRequiredViewAsType(source, R.id.cwv_package_content, "field 'cwvPackageContent'", CustomWebView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        // These bindings use findRequiredView without a class, because the fields are plain View
        // objects that only need to exist in the layout.
        target.viewUpOnLlPackageContent = Utils.findRequiredView(source, R.id.view_up_on_ll_package_content, "field 'viewUpOnLlPackageContent'");
        target.viewUpOnRlGoodsDetail = Utils.findRequiredView(source, R.id.view_up_on_rl_goods_detail, "field 'viewUpOnRlGoodsDetail'");
        target.viewUpOnLlConsumeTip = Utils.findRequiredView(source, R.id.view_up_on_ll_consume_tip, "field 'viewUpOnLlConsumeTip'");
        target.viewUpOnRlShopInfo = Utils.findRequiredView(source, R.id.view_up_on_rl_shop_info, "field 'viewUpOnRlShopInfo'");
        target.llConsumeTip = Utils.findRequiredViewAsType(source, R.id.ll_consume_tip, "field 'llConsumeTip'", LinearLayout.class);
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
        target.viewUpOnSelectOtherService = Utils.findRequiredView(source, R.id.view_up_on_select_other_service, "field 'viewUpOnSelectOtherService'");
        target.tvSelectedSevice = Utils.findRequiredViewAsType(source, R.id.tv_selected_sevice, "field 'tvSelectedSevice'", TextView.class);
        target.ivOtherServiceArrow = Utils.findRequiredViewAsType(source, R.id.iv_other_service_arrow, "field 'ivOtherServiceArrow'", ImageView.class);
        target.rlSelectOtherService = Utils.findRequiredViewAsType(source, R.id.rl_select_other_service, "field 'rlSelectOtherService'", RelativeLayout.class);
        target.viewUpOnServiceTime = Utils.findRequiredView(source, R.id.view_up_on_service_time, "field 'viewUpOnServiceTime'");
        target.tvSelectedTime = Utils.findRequiredViewAsType(source, R.id.tv_selected_time, "field 'tvSelectedTime'", TextView.class);
        target.ivServiceTimeArrow = Utils.findRequiredViewAsType(source, R.id.iv_service_time_arrow, "field 'ivServiceTimeArrow'", ImageView.class);
        target.rlSelectServiceTime = Utils.findRequiredViewAsType(source, R.id.rl_select_service_time, "field 'rlSelectServiceTime'", RelativeLayout.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.viewUpOnCommentsContainer = Utils.findRequiredView(source, R.id.view_up_on_comments_container, "field 'viewUpOnCommentsContainer'");
        // Like every other lookup, this one is required, so removing the divider from the layout
        // would break construction of the whole binding.
        target.viewDivider8dp = Utils.findRequiredView(source, R.id.view_divider_8dp, "field 'viewDivider8dp'");
        target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    }

    /**
     * Releases the fragment's references to its views so they are not kept after the fragment's
     * view is gone. The CallSuper annotation requires any override to call this implementation.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies the field into a local so the fragment's fields can still be cleared after
        // this.target is set to null.
        D2DServiceDetailFragment target = this.target;
        // Makes a second unbind fail at once instead of silently doing nothing; for example,
        // calling unbind twice throws on the second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the reference before the fields are nulled, so the guard above already rejects a
        // later call.
        this.target = null;

        // Nulls each field the constructor set; a field left here would keep its view, and the
        // view hierarchy behind it, alive while the fragment lives.
        target.spv_content = null;
        target.tvGoodsName = null;
        target.tvGoodsInstruct = null;
        target.llGoodsInfo = null;
        target.tvCurrentPrice = null;
        target.tvPrePrice = null;
        target.tvSoldCount = null;
        target.elvTags = null;
        target.tvShopName = null;
        target.rlShopInfo1 = null;
        target.tvPosition = null;
        target.ivTel = null;
        target.rlShopInfo2 = null;
        target.tvBranchCount = null;
        // This only clears the fragment's field; the listener is still attached to the view, which
        // is why rlBranchesView is handled separately below.
        target.rlBranches = null;
        target.llPackageContent = null;
        target.viewPreSellNotice = null;
        target.gridLlCommentList = null;
        target.rlAllComments = null;
        target.gridSuggestList = null;
        target.elvRebate = null;
        target.tv_note_name = null;
        target.llCommentsContainer = null;
        target.mrbRate = null;
        target.llSuggestHeader = null;
        target.cwvInfo = null;
        target.cwvPackageContent = null;
        target.tvScore = null;
        target.viewUpOnLlPackageContent = null;
        target.viewUpOnRlGoodsDetail = null;
        target.viewUpOnLlConsumeTip = null;
        target.viewUpOnRlShopInfo = null;
        target.llConsumeTip = null;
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
        target.viewUpOnSelectOtherService = null;
        target.tvSelectedSevice = null;
        target.ivOtherServiceArrow = null;
        target.rlSelectOtherService = null;
        target.viewUpOnServiceTime = null;
        target.tvSelectedTime = null;
        target.ivServiceTimeArrow = null;
        target.rlSelectServiceTime = null;
        target.tvCommentCount = null;
        target.viewUpOnCommentsContainer = null;
        target.viewDivider8dp = null;
        target.rlComment = null;

        // Detaches the anonymous listener, which holds a reference to the fragment, so the view no
        // longer points back to it.
        rlBranchesView.setOnClickListener(null);
        // Drops the last reference this binding kept to a view, so after unbind it holds neither
        // the fragment nor any of its views.
        rlBranchesView = null;
    }
}
