/*
 * A horizontal strip of store coupons that hides itself when there are none. setData stores the
 * list and rebinds it. Each rebind with a non-empty list builds a fresh StoreCouponAdapter.
 * Tapping a coupon sends a download request for its id while a progress dialog is shown. The
 * response's info is toasted on success, and the result is logged on error.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.listener.SDItemClickListener;
import com.raltedex.library.utils.LogUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.view.SDAppView;
import com.raltedex.library.view.SDRecyclerView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.StoreCouponAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.StoreDetailActModel;

import java.util.List;

public class StoreCouponView extends SDAppView
{
    public StoreCouponView(Context context)
    {
        super(context);
        init();
    }

    public StoreCouponView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public StoreCouponView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private SDRecyclerView recyclerView;
    private StoreCouponAdapter couponAdapter;
    private List<StoreDetailActModel.YouhuiListBean> listCoupon;

    @Override
    protected void init()
    {
        super.init();
        initView();
        // Runs from the constructor while listCoupon is still null, so the view starts hidden
        // until setData supplies coupons.
        bindData();
    }

    private void initView()
    {
        setContentView(R.layout.view_store_coupon);
        recyclerView = (SDRecyclerView) find(R.id.rv_store_coupon);
    }

    /**
     * Null and empty lists are the two cases that hide the view.
     */
    private boolean isShowView(List<StoreDetailActModel.YouhuiListBean> listCoupon)
    {
        if (listCoupon == null || listCoupon.size() == 0)
        {
            return false;
        }
        return true;
    }

    public void setData(List<StoreDetailActModel.YouhuiListBean> listCoupon)
    {
        this.listCoupon = listCoupon;
        bindData();
    }

    private void bindData()
    {
        if (isShowView(listCoupon))
        {
            show();
            initData();
        } else
        {
            hide();
        }
    }

    /**
     * Every non-empty bind creates a new adapter and click listener, replacing the adapter already
     * on recyclerView.
     */
    private void initData()
    {
        couponAdapter = new StoreCouponAdapter(getActivity());
        recyclerView.setLinearHorizontal();
        couponAdapter.updateData(listCoupon);
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setItemClickListener(new SDItemClickListener<StoreDetailActModel.YouhuiListBean>()
        {
            @Override
            public boolean onClick(int position, StoreDetailActModel.YouhuiListBean item, View view)
            {
                // The dialog is dismissed in onFinish below, not in the success or error handlers.
                showProgressDialog("");
                CommonInterface.requestCouponDownload(item.getId(), new AppRequestCallback<BaseActModel>()
                {
                    @Override
                    protected void onSuccess(SDResponse sdResponse)
                    {
                        // Only an ok response shows its info as a toast; a response that is not ok
                        // shows nothing here.
                        if (actModel.isOk())
                        {
                            SDToast.showToast(actModel.getInfo());
                        }
                    }

                    @Override
                    protected void onError(SDResponse resp)
                    {
                        super.onError(resp);
                        // Errors are only logged; beyond what super.onError does, nothing is shown
                        // to the user here.
                        LogUtil.e(resp.getResult());
                    }

                    @Override
                    protected void onFinish(SDResponse resp)
                    {
                        super.onFinish(resp);
                        dismissProgressDialog();
                    }
                });
                return false;
            }
        });
    }
}
