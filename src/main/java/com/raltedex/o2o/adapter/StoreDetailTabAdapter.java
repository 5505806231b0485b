/*
 * Builds a row of underline tabs, one per banner model, each with a title and a type icon. Every
 * bound tab view is kept in a list that an SDSelectViewManager uses for selection, and each bind
 * rebuilds that list and hands it to the manager. Tapping a tab asks the manager to select by row
 * position. getSelectViewTab gives callers the same manager so they can select tabs.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.raltedex.library.adapter.SDSimpleRecyclerAdapter;
import com.raltedex.library.adapter.viewholder.SDRecyclerViewHolder;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDTabUnderline;
import com.raltedex.library.view.select.SDSelectViewManager;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.StoreDetailActTabModel;

import java.util.ArrayList;

public class StoreDetailTabAdapter extends SDSimpleRecyclerAdapter<StoreDetailActTabModel.BannerListBean> {

    /**
     * There is one manager per adapter; its item list is replaced on each bind and in
     * getSelectViewTab.
     */
    private SDSelectViewManager<SDTabUnderline> selectView = new SDSelectViewManager<>();
    /**
     * Holds the tab views in row order, with each view appearing once.
     */
    private ArrayList<SDTabUnderline> items = new ArrayList<>();

    public StoreDetailTabAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_store_detail_tab;
    }

    @Override
    public void bindData(SDRecyclerViewHolder holder, final int position, final StoreDetailActTabModel.BannerListBean model) {
        super.bindData(holder, position, model);

        LinearLayout llTab = holder.get(R.id.ll_item_tab);
        ViewGroup.LayoutParams layoutParams = llTab.getLayoutParams();
        // Tabs split the screen width evenly by integer division: four tabs on a 1080-pixel screen
        // get 270 pixels each, and any remainder pixels go unused.
        layoutParams.width = SDViewUtil.getScreenWidth() / getItemCount();
        llTab.setLayoutParams(layoutParams);

        SDTabUnderline tabUnderline = holder.get(R.id.tab_banner);
        tabUnderline.setTextTitle(model.getName());
        // The underline has colour 0 when not selected and the main colour when selected. The
        // title changes colour on selection but keeps the same size in both states.
        tabUnderline.getViewConfig(tabUnderline.mIvUnderline)
                .setBackgroundColorNormal(0)
                .setBackgroundColorSelectedResId(R.color.main_color);
        tabUnderline.getViewConfig(tabUnderline.mTvTitle)
                .setTextColorNormal(SDResourcesUtil.getColor(R.color.text_content))
                .setTextColorSelected(SDResourcesUtil.getColor(R.color.text_title))
                .setTextSizeNormal(SDResourcesUtil.getDimensionPixelSize(R.dimen.base_textsize_14))
                .setTextSizeSelected(SDResourcesUtil.getDimensionPixelSize(R.dimen.base_textsize_14));

        // Type 1 gets one icon and type 3 another, while types 0 and 2 and any other value share
        // the default goods icon.
        int type = model.getType();
        int drawable;
        switch (type) {
            case 0:
                drawable = R.drawable.icon_good;
                break;
            case 1:
                drawable = R.drawable.icon_tuan;
                break;
            case 2:
                drawable = R.drawable.icon_good;
                break;
            case 3:
                drawable = R.drawable.icon_active;
                break;
            default:
                drawable = R.drawable.icon_good;
                break;
        }
        tabUnderline.setIcon(drawable);

        // Each tab view stands once in items, at its row's position, also when its holder is bound
        // again or for another row.
        items.remove(tabUnderline);
        // Math.min keeps the index in range when rows bind out of order: with two views stored and
        // position 5, the view is appended at index 2.
        items.add(Math.min(position, items.size()), tabUnderline);
        selectView.setItems(items);
        // The click passes the row position to the manager, so the list order must match row
        // positions for the right tab to be selected.
        llTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectView != null) {
                    selectView.performClick(position);
                }
            }
        });
    }

    /**
     * Hands the current list to the manager again when it holds any views, then returns that
     * manager. Before any bind, the manager is returned without items set from here.
     */
    public SDSelectViewManager<SDTabUnderline> getSelectViewTab() {
        if (items != null && items.size() > 0) {
            selectView.setItems(items);
        }
        return selectView;
    }

}
