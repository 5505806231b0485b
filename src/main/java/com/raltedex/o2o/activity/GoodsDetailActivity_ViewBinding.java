/*
 * Binds GoodsDetailActivity's view fields to their layout views and later releases them, in the
 * ButterKnife Unbinder form. The constructor looks up each view by id under a root view and casts
 * it to the field's type. unbind clears the same set of fields once, and a second call fails.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDViewPager;
import com.raltedex.o2o.R;
import com.raltedex.o2o.view.O2oTabMenuView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It becomes null after unbind, which marks the bindings
     * as cleared.
     */
    private GoodsDetailActivity target;

    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class. The quoted text names the field in that error.
        target.vpg_content = Utils.findRequiredViewAsType(source, R.id.vpg_content, "field 'vpg_content'", SDViewPager.class);
        target.tabCollect = Utils.findRequiredViewAsType(source, R.id.tab_collect, "field 'tabCollect'", O2oTabMenuView.class);
        target.tabCart = Utils.findRequiredViewAsType(source,  R.id.tab_cart, "field 'tabCart'", O2oTabMenuView.class);
        target.tabService = Utils.findRequiredViewAsType(source, R.id.tab_service, "field 'tabService'", O2oTabMenuView.class);
        target.btnAddCart = Utils.findRequiredViewAsType(source, R.id.btn_add_cart, "field 'btnAddCart'", Button.class);
        target.btnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_bug_now, "field 'btnBuyNow'", Button.class);
        target.flCartContainer = Utils.findRequiredViewAsType(source, R.id.fl_cart_container, "field 'flCartContainer'", FrameLayout.class);

        target.tabShop = Utils.findRequiredViewAsType(source, R.id.tab_shop, "field 'tabShop'", O2oTabMenuView.class);
        target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tvCartNum'", TextView.class);
        target.btnPtBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_pt_buy_now, "field 'btnPtBuyNow'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // A second unbind call reaches this check with target already null and fails here instead
        // of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        

        // Cleared before the fields so that this binding no longer holds the activity.
        this.target = null;

        // Each field bound in the constructor is reset here, so adding a binding there needs a
        // matching line in this list.
        target.vpg_content = null;
        target.tabCollect = null;
        target.tabCart = null;
        target.tabService = null;
        target.btnAddCart = null;
        target.btnBuyNow = null;
        target.flCartContainer = null;

        target.tabShop = null;
        target.tvCartNum = null;
        target.btnPtBuyNow = null;

    }
}
