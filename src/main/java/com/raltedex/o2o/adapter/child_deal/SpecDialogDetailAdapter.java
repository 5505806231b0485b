/*
 * Lists the options of one attribute group as text chips in an adapter-view list where at most one
 * option is marked selected. Highlighting follows the select manager's selected index. Once an
 * item click listener is set, taps go through clickEvent, which toggles or moves the selection,
 * syncs each model's toSelected flag and notifies the listener. When default spec ids are
 * supplied, binding auto-selects any option whose id matches, and deselecting by tapping is turned
 * off.
 */
package com.raltedex.o2o.adapter.child_deal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.app.App;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;

import java.util.List;

/**
 * 商品详情规格选择Dialog适配器
 *
 */
public class SpecDialogDetailAdapter extends SDSimpleAdapter<DealDetailActModel.DealAttrBean.AttrListBean>
{

    /**
     * True lets a tap on the selected option clear it; false keeps one option selected.
     */
    private boolean canCancel;
    private String[] defaultSpecs;

    public SpecDialogDetailAdapter(List<DealDetailActModel.DealAttrBean.AttrListBean> listModel, Activity activity)
    {
        super(listModel, activity);
        canCancel = true;
    }

    public SpecDialogDetailAdapter(List<DealDetailActModel.DealAttrBean.AttrListBean> listModel, Activity activity, String[] defaultSpecs)
    {
        super(listModel, activity);
        this.defaultSpecs = defaultSpecs;
        // An empty array counts as no defaults.
        if (defaultSpecs != null && defaultSpecs.length > 0) {
            canCancel = false;
        } else {
            canCancel = true;
        }
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_show_spec_dialog_txt_padding5;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final DealDetailActModel.DealAttrBean.AttrListBean model) {

        final TextView tv_txt = get(R.id.tv_txt, convertView);

        SDViewBinder.setTextView(tv_txt, model.getName());

        // The colour comes from the select manager's index here, not from the model's toSelected
        // flag.
        if (getSelectManager().getSelectedIndex() == position) {
            SDViewUtil.setBackgroundColorResId(tv_txt, R.color.main_color);
            SDViewUtil.setTextViewColorResId(tv_txt, R.color.white);
        } else {
            SDViewUtil.setBackgroundColorResId(tv_txt, R.color.bg_act_fra);
            SDViewUtil.setTextViewColorResId(tv_txt, R.color.text_content);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // User taps are ignored until a listener is set. Default selection below still
                // selects without one.
                if(itemClickListener != null){
                    clickEvent(model, convertView, tv_txt, position);
                }
            }
        });

        // 处理默认选中
        String id = model.getId();
        // Each matched entry is set to "" so that rebinding this row does not select it again, and
        // the caller sees this change because the array is not copied. An id listed twice runs
        // clickEvent twice; with defaults present, that only selects it again.
        if (defaultSpecs != null && defaultSpecs.length > 0) {
            for (int i = 0; i < defaultSpecs.length; i++) {
                if (id.equals(defaultSpecs[i])) {
                    defaultSpecs[i] = "";
                    clickEvent(model, convertView, tv_txt, position);
                }
            }
        }
    }

    /**
     * 点击事件
     *
     * @param model
     * @param convertView
     * @param tv_txt
     * @param position
     */
    private void clickEvent(DealDetailActModel.DealAttrBean.AttrListBean model, View convertView, TextView tv_txt, int position) {
        boolean responseClickEvent = true;
        // Deselects only when the tapped row is the current index and cancelling is allowed; with
        // defaults, every tap selects.
        if (getSelectManager().getSelectedIndex() == position && canCancel) {
            responseClickEvent = true;

            tv_txt.setTextColor(App.getApplication().getResources().getColor(R.color.text_content));
            SDViewUtil.setBackgroundColorResId(convertView, R.color.bg_act_fra);
            getSelectManager().setSelected(position, false);
            model.setToSelected(false);
        } else {
            responseClickEvent = true;
            getSelectManager().setSelected(position, true);
            if (!canCancel) {
                // Re-binds the row at the manager's last index so that its colours follow the new
                // selection.
                updateItem(getSelectManager().getLastIndex());
            }
            tv_txt.setTextColor(App.getApplication().getResources().getColor(R.color.white));
            SDViewUtil.setBackgroundColorResId(convertView, R.color.main_color);
            model.setToSelected(true);

            // 把其他的去掉
            for (DealDetailActModel.DealAttrBean.AttrListBean attrListBean : listModel) {
                if (attrListBean != model) {
                    attrListBean.setToSelected(false);
                }
            }
        }

        // Both branches set responseClickEvent to true, so the listener runs whenever one is set,
        // including from default selection during bind.
        if (responseClickEvent && itemClickListener != null) {
            itemClickListener.onClick(position, model, convertView);
        }
    }

}
