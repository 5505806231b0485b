/*
 * Binds AllGroupPurchaseActivity's three view fields to views found by id and clears them again on
 * unbind. The activity gets an instance through ButterKnife.bind and calls unbind in onDestroy.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltedex.o2o.R;
import com.raltedex.o2o.view.SDProgressPullToRefreshListView;

public class AllGroupPurchaseActivity_ViewBinding implements Unbinder {
    private AllGroupPurchaseActivity target;

    @UiThread
    public AllGroupPurchaseActivity_ViewBinding(AllGroupPurchaseActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllGroupPurchaseActivity_ViewBinding(AllGroupPurchaseActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field name appears in that message.
        target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
        target.mLlNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'mLlNoContent'", LinearLayout.class);
        // The list field lv_content is bound to the view with id plv_group.
        target.lv_content = Utils.findRequiredViewAsType(source, R.id.plv_group, "field 'lv_content'", SDProgressPullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllGroupPurchaseActivity target = this.target;
        // Because target is nulled on the first call, a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvEmptyContent = null;
        target.mLlNoContent = null;
        target.lv_content = null;
    }
}
