/*
 * Connects ShopCartActivity's view fields to views found by id, then clears them again, following
 * ButterKnife's generated Unbinder pattern. The constructor looks up all sixteen ids in a source
 * view and assigns each result to the matching activity field. unbind sets those same fields to
 * null and drops its own reference to the activity, so it can run only once per binding.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.o2o.R;

public class ShopCartActivity_ViewBinding implements Unbinder {
    private ShopCartActivity target;

    @UiThread
    public ShopCartActivity_ViewBinding(ShopCartActivity target) {
        // Searches the whole window decor view, so the activity's content view must already be set
        // when this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopCartActivity_ViewBinding(ShopCartActivity target, View source) {
        // Kept so that unbind can reach the same activity whose fields are assigned here.
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different class;
        // the quoted field name appears only in that error message.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
        target.llPriceFreight = Utils.findRequiredViewAsType(source, R.id.ll_price_freight, "field 'llPriceFreight'", LinearLayout.class);
        target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btnDone'", Button.class);
        target.flNotEmpty = Utils.findRequiredViewAsType(source, R.id.fl_not_empty, "field 'flNotEmpty'", FrameLayout.class);
        target.llSuggestHeader = Utils.findRequiredViewAsType(source, R.id.ll_suggest_header, "field 'llSuggestHeader'", LinearLayout.class);
        target.gridSuggestList = Utils.findRequiredViewAsType(source, R.id.grid_suggest_list, "field 'gridSuggestList'", SDGridLinearLayout.class);
        target.flEmptyCart = Utils.findRequiredViewAsType(source, R.id.fl_empty_cart, "field 'flEmptyCart'", FrameLayout.class);
        target.cbAllCheck = Utils.findRequiredViewAsType(source, R.id.cb_all_check, "field 'cbAllCheck'", CheckBox.class);
        target.tvSeeMore = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'tvSeeMore'", TextView.class);
        target.gridLlList = Utils.findRequiredViewAsType(source, R.id.grid_ll_list, "field 'gridLlList'", SDGridLinearLayout.class);
        target.rlBottombar = Utils.findRequiredViewAsType(source, R.id.rl_bottombar, "field 'rlBottombar'", RelativeLayout.class);
        target.gridLlInvalidList = Utils.findRequiredViewAsType(source, R.id.grid_ll_invalid_list, "field 'gridLlInvalidList'", SDGridLinearLayout.class);
        target.tvCleanAll = Utils.findRequiredViewAsType(source, R.id.tv_clean_all, "field 'tvCleanAll'", TextView.class);
        target.llInvalidContainer = Utils.findRequiredViewAsType(source, R.id.ll_invalid_container, "field 'llInvalidContainer'", LinearLayout.class);
        target.llTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_total_price, "field 'llTotalPrice'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopCartActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field assigned in the constructor; adding a binding there means adding its
        // reset here too.
        target.tvPrice = null;
        target.tvFreight = null;
        target.llPriceFreight = null;
        target.btnDone = null;
        target.flNotEmpty = null;
        target.llSuggestHeader = null;
        target.gridSuggestList = null;
        target.flEmptyCart = null;
        target.cbAllCheck = null;
        target.tvSeeMore = null;
        target.gridLlList = null;
        target.rlBottombar = null;
        target.gridLlInvalidList = null;
        target.tvCleanAll = null;
        target.llInvalidContainer = null;
        target.llTotalPrice = null;
    }
}
