package com.raltedex.o2o.adapter;

import android.app.Activity;

import java.util.List;

/**
 * The store's tags: the same checked tag cells as D2DServiceTagsAdapter.
 */
public class StoreTagsAdapter extends D2DServiceTagsAdapter {

    public StoreTagsAdapter(List<String> listModel, Activity activity) {
        super(listModel, activity);
    }
}
