/*
 * Looks up ten views of StoreServiceListActivity by id and writes them into the activity's fields;
 * unbind nulls them again. The one-argument constructor searches the whole window, so it has to
 * run after the activity's content view is set. Each lookup goes through findRequiredViewAsType,
 * which fails with an exception naming the field when a view is missing or has another type.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SD2LvCategoryView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.view.SDProgressPullToRefreshRecyclerView;

/**
 * Binds StoreServiceListActivity's views, looked up in the window's decor view;
 * unbind() clears them and may run once.
 */
public class StoreServiceListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private StoreServiceListActivity target;

  @UiThread
  public StoreServiceListActivity_ViewBinding(StoreServiceListActivity target) {
    // The decor view is the root of the window, so every view of the content layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreServiceListActivity_ViewBinding(StoreServiceListActivity target, View source) {
    this.target = target;

    target.iv_show = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'iv_show'", ImageView.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.ll_sales = Utils.findRequiredViewAsType(source, R.id.ll_sales, "field 'll_sales'", LinearLayout.class);
    target.tv_sales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tv_sales'", TextView.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.lcv_left = Utils.findRequiredViewAsType(source, R.id.lcv_left, "field 'lcv_left'", SD2LvCategoryView.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", SDProgressPullToRefreshRecyclerView.class);
    // The field is named tvNoMore while the layout id is tv_no_more; the quoted name in the
    // message follows the field.
    target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreServiceListActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call stops at the check above.
    this.target = null;

    target.iv_show = null;
    target.ll_price = null;
    target.tv_price = null;
    target.ll_sales = null;
    target.tv_sales = null;
    target.ll_all = null;
    target.ll_show = null;
    target.lcv_left = null;
    target.lv_content = null;
    target.tvNoMore = null;
  }
}
