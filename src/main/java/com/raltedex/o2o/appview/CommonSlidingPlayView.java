/*
 * Shows a looping banner of advertisement entries and opens a page when one is tapped. setData
 * stores the list, then either hides the whole view when the list is null or empty, or builds a
 * CommonPagerAdapter over it, hands that to the sliding view and starts autoplay. A tap turns the
 * entry's type, url, cate_id and ctl into an Intent through AppRuntimeWorker. onDestroy stops the
 * autoplay that the binding step started.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.library.utils.SDActivityUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.CommonPagerAdapter;
import com.raltedex.o2o.config.AppConfig;
import com.raltedex.o2o.model.ParentModel;
import com.raltedex.o2o.work.AppRuntimeWorker;

import java.util.List;

/**
 * 滚动
 */
public class CommonSlidingPlayView extends SDAppView {

    /**
     * Latest list passed to setData; bindData and initData read it.
     */
    private List<ParentModel.BaseAdvsBean> listModel;
    private CommonPagerAdapter adapter;
    private SDSlidingPlayView spv_content_pre;


    public CommonSlidingPlayView(Context context) {
        super(context);
        init();
    }

    public CommonSlidingPlayView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Each call rebinds from scratch, and a non-empty list gets a new adapter.
     */
    public void setData(List<ParentModel.BaseAdvsBean> listModel) {
        this.listModel = listModel;
        bindData();
    }



    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.view_o2o_sliding_play);
        initView();
    }

    private void initView() {
        spv_content_pre = (SDSlidingPlayView)find(R.id.spv_content);
    }

    private void bindData() {
        if (isShowView(listModel)) {
            show();
            initData();
        } else {
            hide();
        }
    }

    /**
     * True only for a non-null list with at least one element.
     */
    private boolean isShowView(List<ParentModel.BaseAdvsBean> list) {
        boolean res = false;
        if (list == null || list.size() == 0) {
            res = false;
        } else {
            res = true;
        }
        return res;
    }

    private void initData() {
        spv_content_pre.setNormalImageResId(R.drawable.ic_page_normal);
        spv_content_pre.setSelectedImageResId(R.drawable.ic_page_select);
        // Relies on initView having set spv_content_pre, which init does from each constructor.
        adapter = new CommonPagerAdapter(listModel,getActivity());
        spv_content_pre.setAdapter(adapter);
        // Runs after setAdapter, so the emptiness check inside it sees the list just passed in.
        setListLiveBannerModel(listModel);
        adapter.setItemClicklistener(new SDAdapter.ItemClickListener<ParentModel.BaseAdvsBean>() {
            @Override
            public void onClick(int position, ParentModel.BaseAdvsBean item, View view) {
                clickToWebView(item);
            }
        });

    }

    private void clickToWebView(ParentModel.BaseAdvsBean item) {
        ParentModel.BaseAdvsBean.DataBean data = item.getData();
        Intent intent = null;
        String url = "";
        int cate_id = 0;
        if(data != null){
            url = data.getUrl();
            String strCate_id = data.getCate_id();
            if(!TextUtils.isEmpty(strCate_id)){
                // cate_id stays 0 when the value is absent, and a non-numeric value makes parseInt
                // throw NumberFormatException.
                cate_id = Integer.parseInt(strCate_id);
            }
        }

        // An entry with no type counts as type 1 and takes the ctl-based url branch below.
        int type = 1;
        String strType = item.getType();
        if(!TextUtils.isEmpty(strType)){
            type = Integer.parseInt(strType);
        }

        //跳网页,其它直接通过type拼url
        if(type == 0){
            // Type 0 opens the entry's own url, so an empty url shows a toast and launches
            // nothing.
            if(TextUtils.isEmpty(url)){
                SDToast.showToast("url为空");
                return;
            }
            intent = AppRuntimeWorker.createIntentByType(type,url,"",cate_id);
            SDActivityUtil.startActivity(getActivity(),intent);
        }else{
            // For example, ctl "deal" with cate_id "12" gives the server url followed by
            // /wap/index.php?ctl=deal&data_id=12.
            String jumpUrl = AppConfig.getServerUrl() + "/wap/index.php?ctl="+item.getCtl()+"&"+"data_id="+cate_id;
            intent = AppRuntimeWorker.createIntentByType(type,jumpUrl,"",cate_id);
            SDActivityUtil.startActivity(getActivity(),intent);
        }

    }

    private void setListLiveBannerModel(List<ParentModel.BaseAdvsBean> listModel) {
        adapter.updateData(listModel);

        if (!adapter.getData().isEmpty())
        {
            SDViewUtil.show(spv_content_pre);
            // Autoplay interval of 5000 milliseconds, one page every five seconds.
            spv_content_pre.startPlay(5000L);
        } else
        {
            SDViewUtil.hide(spv_content_pre);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the autoplay started in setListLiveBannerModel before the base class tears the
        // view down.
        spv_content_pre.stopPlay();
        super.onDestroy();
    }
}
