/*
 * Assigns each view field of a DealCommentFragment from a root view when constructed, and sets
 * them back to null in unbind. The constructor runs on the UI thread with a view that must contain
 * every listed id with the expected type. unbind may be called only once per instance.
 */
package com.raltedex.o2o.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltedex.o2o.R;
import com.raltedex.o2o.view.SDProgressPullToRefreshListView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class DealCommentFragment_ViewBinding implements Unbinder
{
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private DealCommentFragment target;

    @UiThread
    public DealCommentFragment_ViewBinding(DealCommentFragment target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws an error naming the field when an id is absent or its view
        // has another type, so the layout must hold all nine views.
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvDpCount = Utils.findRequiredViewAsType(source, R.id.tv_dp_count, "field 'tvDpCount'", TextView.class);
        target.mrbRate = Utils.findRequiredViewAsType(source, R.id.mrb_rate, "field 'mrbRate'", MaterialRatingBar.class);
        target.lv_content = Utils.findRequiredViewAsType(source, R.id.plv_comment, "field 'lv_content'", SDProgressPullToRefreshListView.class);
        target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyContent'", TextView.class);
        target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
        target.iv_back_to_top = Utils.findRequiredViewAsType(source, R.id.iv_back_to_top, "field 'iv_back_to_top'", ImageView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.rl_overall_evaluation = Utils.findRequiredViewAsType(source, R.id.rl_overall_evaluation, "field 'rl_overall_evaluation'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        DealCommentFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so this binding no longer refers to the fragment.
        this.target = null;

        target.tvScore = null;
        target.tvDpCount = null;
        target.mrbRate = null;
        target.lv_content = null;
        target.tvEmptyContent = null;
        target.llNoContent = null;
        target.iv_back_to_top = null;
        target.llContainer = null;
        target.rl_overall_evaluation = null;
    }
}
