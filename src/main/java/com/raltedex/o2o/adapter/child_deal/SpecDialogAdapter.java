/*
 * Shows one row per attribute group, each with the group name and a flexbox-wrapped RecyclerView
 * of option chips driven by SpecDialogDetailFlexboxAdapter. When a chip is clicked, the child
 * adapter first updates the selection. This adapter then posts an event keyed by group and option
 * index, carrying the chip's new selected flag, and the constructor used fixes which event type
 * that is. The defaultSpecs array is handed by reference to every group's child adapter, which
 * blanks each id it applies, so a default is applied only once across rebinds.
 */
package com.raltedex.o2o.adapter.child_deal;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.listener.SDItemClickListener;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDRecyclerView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.event.ECombinationSelect;
import com.raltedex.o2o.event.ESelectedSpec;
import com.raltedex.o2o.event.EShopCartSelect;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.sunday.eventbus.SDEventManager;

import java.util.List;

/**
 * 商品详情规格选择Dialog适配器
 */
public class SpecDialogAdapter extends SDSimpleAdapter<DealDetailActModel.DealAttrBean>
{
    /**
     * Stays -1 when the short constructor is used, and -1 makes the click handler post
     * ESelectedSpec; any other value is passed on inside the event.
     */
    private int itemPosition = -1;
    private String[] defaultSpecs;

    public SpecDialogAdapter(List<DealDetailActModel.DealAttrBean> listModel, Activity activity)
    {
        super(listModel, activity);
    }

    /**
     * With null defaultSpecs, clicks post ECombinationSelect; with any non-null array, even an
     * empty one, they post EShopCartSelect.
     */
    public SpecDialogAdapter(String[] defaultSpecs, int position, List<DealDetailActModel.DealAttrBean> listModel, Activity activity)
    {
        super(listModel, activity);
        this.itemPosition = position;
        this.defaultSpecs = defaultSpecs;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent)
    {
        return R.layout.item_show_spec_dialog_txt_gridll_vert;
    }

    @Override
    public void bindData(final int groupPosition, View convertView, final ViewGroup parent, DealDetailActModel.DealAttrBean model)
    {

        TextView tv_title = get(R.id.tv_title, convertView);
        SDRecyclerView gridLlSpecDetailList = get(R.id.grid_ll_spec_detail_list, convertView);

        SDViewBinder.setTextView(tv_title, model.getName());

        final List<DealDetailActModel.DealAttrBean.AttrListBean> attr_list = model.getAttr_list();
        SpecDialogDetailFlexboxAdapter adapter;
        // An empty array goes to the two-argument child adapter, which allows deselecting; a
        // non-empty one disables deselecting in the child.
        if (defaultSpecs != null && defaultSpecs.length > 0) {
            adapter = new SpecDialogDetailFlexboxAdapter(attr_list, getActivity(), defaultSpecs);
        } else {
            adapter = new SpecDialogDetailFlexboxAdapter(attr_list, getActivity());
        }
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());
        gridLlSpecDetailList.setLayoutManager(layoutManager);
        gridLlSpecDetailList.setAdapter(adapter);
        // A reused row keeps the spacing it was given at its first bind.
        if (gridLlSpecDetailList.getItemDecorationCount() == 0) {
            // Pads each chip 10dp on the left and bottom only, with no top or right offset.
            gridLlSpecDetailList.addItemDecoration(new SpacesItemDecoration(SDViewUtil.dp2px(10)));
        }

        adapter.setItemClickListener(new SDItemClickListener<DealDetailActModel.DealAttrBean.AttrListBean>() {
            @Override
            public boolean onClick(int position, DealDetailActModel.DealAttrBean.AttrListBean item, View view) {
                StringBuilder sb = new StringBuilder();
                // The key is the group index, then the option index: group 1, option 2 gives
                // "1_2".
                sb.append(groupPosition).append("_").append(position);
                if (itemPosition == -1) {
                    // isToSelected is read after the child adapter's clickEvent has set it, so it
                    // reports the chip's new state rather than the old one.
                    SDEventManager.post(new ESelectedSpec(String.valueOf(sb), item.isToSelected()));
                } else if (defaultSpecs == null) {
                    SDEventManager.post(new ECombinationSelect(String.valueOf(sb), item.isToSelected(), itemPosition));
                } else {
                    SDEventManager.post(new EShopCartSelect(String.valueOf(sb), item.isToSelected(), itemPosition));
                }
                return false;
            }
        });
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;
        }
    }
}
