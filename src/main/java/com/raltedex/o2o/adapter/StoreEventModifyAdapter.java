/*
 * Shows the fields of a store event registration for editing and collects the answers in two
 * public maps that the owner reads. A field of type "0" gets an edit box, and every change is
 * written to resultMap and isInput under the field id. A field of type "1" shows its stored value
 * with an arrow and forwards taps to the adapter's item click listener. Rows of any other type
 * show only the field name.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.StoreEventRegistrationModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门店活动报名详情修改adapter
 *
 * @ClassName: StoreEventModifyAdapter
 */

public class StoreEventModifyAdapter extends SDSimpleAdapter<StoreEventRegistrationModel.FieldModel> {
    /**
     * Maps field id to current answer. A text field's entry changes with each edit, a choice
     * field's entry is written when its row is bound, and a field whose row was never bound has no
     * entry.
     */
    public Map<String, String> resultMap = new HashMap<String, String>();
    /**
     * Keyed by the field id parsed as an integer; true when the text field holds any text, false
     * when it is empty.
     */
    public SparseArray<Boolean> isInput = new SparseArray<>();

    public StoreEventModifyAdapter(List<StoreEventRegistrationModel.FieldModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_event_modify;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final StoreEventRegistrationModel.FieldModel model) {
        TextView tv_name = get(R.id.tv_name, convertView);
        TextView tv_count = get(R.id.tv_count, convertView);
        EditText et_value = get(R.id.et_value, convertView);
        ImageView iv_arrow = get(R.id.iv_arrow, convertView);
        SDViewBinder.setTextView(tv_name, model.getField_show_name());
        // A reused row drops the watcher, value, edit field, arrow and tap of the field it showed
        // before.
        et_value.removeTextChangedListener((TextWatcher) et_value.getTag());
        SDViewUtil.hide(et_value);
        SDViewUtil.hide(iv_arrow);
        SDViewBinder.setTextView(tv_count, "");
        convertView.setOnClickListener(null);
        // Comparing from the literal side means a null type matches neither branch and the row
        // keeps only its name.
        if ("0".equals(model.getField_type())) {
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every change overwrites the stored answer, so the map holds the latest text,
                    // including an empty string after clearing.
                    resultMap.put(model.getId(), s.toString());
                    // An empty box records false and any text records true. Both branches parse
                    // the field id with Integer.valueOf, so ids must be numeric strings here.
                    if (TextUtils.isEmpty(s.toString())) {
                        //没有输入传false
                        isInput.put(Integer.valueOf(model.getId()), false);
                    } else {
                        //输入了传true
                        isInput.put(Integer.valueOf(model.getId()), true);
                    }
                }
            };
            // The watcher is attached before the value is set, so setting the stored value fires
            // afterTextChanged and records the initial answer in both maps. The tag holds the
            // watcher so the next bind can detach it.
            et_value.addTextChangedListener(watcher);
            et_value.setTag(watcher);
            SDViewBinder.setTextView(et_value, model.getValue());
            SDViewUtil.show(et_value);
        } else if ("1".equals(model.getField_type())) {
            // A choice field's value is recorded at bind time, since no watcher exists for it.
            resultMap.put(model.getId(), model.getValue());
            SDViewUtil.show(iv_arrow);
            SDViewBinder.setTextViewsVisibility(tv_count, model.getValue());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing until an item click listener is set. The position and row
                    // view passed are the ones captured at bind time.
                    if (itemClickListener != null) {
                        itemClickListener.onClick(position, model, convertView);
                    }
                }
            });
        }
    }
}
