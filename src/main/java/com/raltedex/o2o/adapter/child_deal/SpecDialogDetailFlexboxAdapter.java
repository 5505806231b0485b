/*
 * Shows the same single-choice option chips as the list version, but in a RecyclerView inside a
 * flexbox layout. Here each chip's colours come from the model's toSelected flag, which clickEvent
 * keeps in step with the select manager. Every tap runs clickEvent and then redraws all items.
 * Supplied default spec ids are auto-selected during binding and turn off deselecting, and the
 * item click listener is notified after each selection change.
 */
package com.raltedex.o2o.adapter.child_deal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleRecyclerAdapter;
import com.raltedex.library.adapter.viewholder.SDRecyclerViewHolder;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.app.App;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;

import java.util.List;

public class SpecDialogDetailFlexboxAdapter extends SDSimpleRecyclerAdapter<DealDetailActModel.DealAttrBean.AttrListBean> {

    /**
     * True lets a tap on the selected chip clear it; it is false when default specs are given.
     */
    private boolean canCancel;
    private String[] defaultSpecs;

    public SpecDialogDetailFlexboxAdapter(List<DealDetailActModel.DealAttrBean.AttrListBean> listModel, Activity activity)
    {
        super(activity);
        canCancel = true;
        setData(listModel);
    }

    public SpecDialogDetailFlexboxAdapter(List<DealDetailActModel.DealAttrBean.AttrListBean> listModel, Activity activity, String[] defaultSpecs)
    {
        super(activity);
        this.defaultSpecs = defaultSpecs;
        if (defaultSpecs != null && defaultSpecs.length > 0) {
            canCancel = false;
        } else {
            canCancel = true;
        }
        setData(listModel);
    }

    @Override
    public void bindData(final SDRecyclerViewHolder holder, final int position, final DealDetailActModel.DealAttrBean.AttrListBean model) {
        super.bindData(holder, position, model);
        final TextView tv_txt = holder.get(R.id.tv_txt);
        SDViewBinder.setTextView(tv_txt, model.getName());
        // Reading the model flag means chips whose flag was cleared by another chip's click redraw
        // as unselected on the next rebind.
        if (model.isToSelected()) {
            SDViewUtil.setBackgroundColorResId(tv_txt, R.color.main_color);
            SDViewUtil.setTextViewColorResId(tv_txt, R.color.white);
        } else {
            SDViewUtil.setBackgroundColorResId(tv_txt, R.color.bg_act_fra);
            SDViewUtil.setTextViewColorResId(tv_txt, R.color.text_content);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickEvent(model, holder.itemView, tv_txt, position);
                // A full refresh is needed because clickEvent changes other models' flags, not
                // just this chip's views.
                notifyDataSetChanged();
            }
        });

        // 处理默认选中
        String id = model.getId();
        if (defaultSpecs != null && defaultSpecs.length > 0) {
            for (int i = 0; i < defaultSpecs.length; i++) {
                if (id.equals(defaultSpecs[i])) {
                    // Blanking the matched entry stops later rebinds from selecting it again, and
                    // the caller holding the same array sees the blanked entry too.
                    defaultSpecs[i] = "";
                    clickEvent(model, holder.itemView, tv_txt, position);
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
        // The deselect branch depends on the select manager's index, which each branch updates.
        if (getSelectManager().getSelectedIndex() == position && canCancel) {

            tv_txt.setTextColor(App.getApplication().getResources().getColor(R.color.text_content));
            SDViewUtil.setBackgroundColorResId(convertView, R.color.bg_act_fra);
            // Clearing the index here means a second tap on this chip selects it again.
            getSelectManager().setSelected(position, false);
            model.setToSelected(false);
        } else {
            getSelectManager().setSelected(position, true);
            if (!canCancel) {
                // With cancelling off, the chip at the manager's last index is refreshed so that
                // its colours update.
                updateData(getSelectManager().getLastIndex());
            }
            tv_txt.setTextColor(App.getApplication().getResources().getColor(R.color.white));
            SDViewUtil.setBackgroundColorResId(convertView, R.color.main_color);
            model.setToSelected(true);

            // 把其他的去掉
            for (DealDetailActModel.DealAttrBean.AttrListBean attrListBean : getData()) {
                if (attrListBean != model) {
                    attrListBean.setToSelected(false);
                }
            }
        }

        // Called on both branches, so listeners also see deselections, with toSelected already
        // false.
        notifyItemClickListener(position, model, convertView);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType)
    {
        // Uses the same chip layout as SpecDialogDetailAdapter.
        return R.layout.item_show_spec_dialog_txt_padding5;
    }
}
