/*
 * Coupon popup sized from the screen. init builds a one-column grid backed by the shared list, and
 * setData copies coupons into that list, sets the count title and wires the button that opens the
 * coupon page. A close icon dismisses the popup.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.utils.SDCollectionUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.CouponDialogListAdapter;
import com.raltedex.o2o.model.UserCenterActModel;
import com.raltedex.o2o.work.AppRuntimeWorker;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CouponListDialog extends SDDialogCustom {

    @ViewInject(R.id.gl_coupon)
    SDGridLinearLayout gl_coupon;
    private CouponDialogListAdapter adapter;
    /**
     * The adapter holds this list, and setData changes it in place so the grid shows new coupons
     * without a new adapter.
     */
    List<UserCenterActModel.Youhui_list> list = new ArrayList<>();
    @ViewInject(R.id.iv_close)
    ImageView iv_close;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_coupon)
    TextView tv_coupon;

    public CouponListDialog(Activity activity) {
        super(activity);

    }

    @Override
    protected void init() {
        super.init();
        setDismissAfterClick(false);
        // Width keeps 24/25 of the screen and height 14/15; for 1080x1920 that is 1080-43=1037 by
        // 1920-128=1792 pixels.
        setContentView(R.layout.dialog_coupon_list, new ViewGroup.LayoutParams(getSizeByScreen(SDViewUtil.getScreenWidth(), 25), getSizeByScreen(SDViewUtil.getScreenHeight(), 15)));
        x.view().inject(this, this.getContentView());
        // The null check keeps an adapter that already exists, so the grid is never given a second
        // one.
        if (adapter == null) {
            adapter = new CouponDialogListAdapter(list, getOwnerActivity());
            gl_coupon.setColNumber(1);
            gl_coupon.setAdapter(adapter);
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(List<UserCenterActModel.Youhui_list> youhui_list) {
        // A null or empty list leaves the title, the grid and the coupon button unchanged.
        if (!SDCollectionUtil.isEmpty(youhui_list)) {
            int size = youhui_list.size();
            // The title reads "N coupons, view them in [My coupons]"; with three coupons N is 3.
            SDViewBinder.setTextOrHide(tv_title, size + "张优惠券，请在【我的优惠】中查看");
            // Coupons are copied into the shared list and the adapter is refreshed so the grid
            // shows them.
            SDViewUtil.updateAdapterByList(list, youhui_list, adapter, false);

            // This listener is set only when data is present; before that, tapping tv_coupon does
            // nothing from this class.
            tv_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The dialog is dismissed first, then the "uc_youhui" web page opens from the
                    // owner activity.
                    AppRuntimeWorker.jump2Wap(getOwnerActivity(),"uc_youhui",null,null);
                }
            });
        }
    }

    /**
     * @param mult 缩小的倍数：res*（1-1/mult）
     */
    private int getSizeByScreen(int res, int mult) {
        // Integer division drops the remainder, so 1080 with mult 25 removes 43 and returns 1037.
        return res - (res / mult);
    }
}
