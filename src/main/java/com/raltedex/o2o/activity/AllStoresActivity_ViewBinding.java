/*
 * Binds AllStoresActivity's empty-text, placeholder and list fields by id for ButterKnife.bind. It
 * nulls them again on unbind, so the activity drops its view references in onDestroy.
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

public class AllStoresActivity_ViewBinding implements Unbinder {
    private AllStoresActivity target;

    @UiThread
    public AllStoresActivity_ViewBinding(AllStoresActivity target) {
        // Searches from the decor view, which requires the content view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllStoresActivity_ViewBinding(AllStoresActivity target, View source) {
        this.target = target;

        // Throws if a view is missing or has another type, naming the field in the message.
        target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
        target.mLlNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'mLlNoContent'", LinearLayout.class);
        // The list field lv_content is bound to the view with id plv_all_store.
        target.lv_content = Utils.findRequiredViewAsType(source, R.id.plv_all_store, "field 'lv_content'", SDProgressPullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllStoresActivity target = this.target;
        // Nulling target before the fields makes any repeat call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvEmptyContent = null;
        target.mLlNoContent = null;
        target.lv_content = null;
    }
}
