package com.raltedex.library.view.select;

import android.view.View;

import com.raltedex.library.common.SDSelectManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Selection over views, e.g. tabs. A click on an item selects it, or tells the re-select
 * listener when it is already selected; each view is told its state through setSelected.
 */
public class SDSelectViewManager<T extends View> extends SDSelectManager<T> {

    @Override
    public void setItems(List<T> items) {
        super.setItems(items);
        for (int i = 0; i < getItems().size(); i++) {
            final T item = getItems().get(i);
            item.setSelected(isSelected(i));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performClick(getItems().indexOf(item));
                }
            });
        }
    }

    public void setItems(T[] items) {
        setItems(items != null ? new ArrayList<T>(Arrays.asList(items)) : null);
    }

    /**
     * Acts as a click on the item at this index.
     */
    public void performClick(int index) {
        if (index < 0 || index >= getItems().size()) {
            return;
        }
        if (isSelected(index)) {
            if (getReSelectListener() != null) {
                getReSelectListener().onSelected(index, getItems().get(index));
            }
        } else {
            setSelected(index, true);
        }
    }

    @Override
    protected void onSelectedChanged(int index, T item, boolean selected) {
        item.setSelected(selected);
    }
}
