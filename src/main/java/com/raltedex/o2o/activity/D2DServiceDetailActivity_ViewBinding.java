/*
 * Binds five views of a D2DServiceDetailActivity into its fields and clears them again, as a
 * ButterKnife Unbinder. The one-argument constructor searches the activity window's decor view,
 * while the two-argument one searches any given source view. Each lookup by
 * Utils.findRequiredViewAsType fails with an exception naming the field if the id is absent or the
 * view has another type.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDViewPager;
import com.raltedex.o2o.R;
import com.raltedex.o2o.view.O2oTabMenuView;

public class D2DServiceDetailActivity_ViewBinding implements Unbinder {
  private D2DServiceDetailActivity target;

  @UiThread
  public D2DServiceDetailActivity_ViewBinding(D2DServiceDetailActivity target) {
    // Searching the decor view means the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public D2DServiceDetailActivity_ViewBinding(D2DServiceDetailActivity target, View source) {
    this.target = target;

    target.vpg_content = Utils.findRequiredViewAsType(source, R.id.vpg_content, "field 'vpg_content'", SDViewPager.class);
    target.tabCollect = Utils.findRequiredViewAsType(source, R.id.tab_collect, "field 'tabCollect'", O2oTabMenuView.class);
    target.tabService = Utils.findRequiredViewAsType(source, R.id.tab_service, "field 'tabService'", O2oTabMenuView.class);
    target.btnBugNow = Utils.findRequiredViewAsType(source, R.id.btn_bug_now, "field 'btnBugNow'", Button.class);
    target.tabShop = Utils.findRequiredViewAsType(source, R.id.tab_shop, "field 'tabShop'", O2oTabMenuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    D2DServiceDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpg_content = null;
    target.tabCollect = null;
    target.tabService = null;
    target.btnBugNow = null;
    target.tabShop = null;
  }
}
