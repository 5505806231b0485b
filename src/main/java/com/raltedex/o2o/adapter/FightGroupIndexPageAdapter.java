/*
 * Splits category entries into pages for a pager: each model item is one page's list of
 * CateInfoBean. Each page is drawn as a new five-column grid that hands that list to a
 * FightGroupIndexAdapter.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.raltedex.library.adapter.SDPagerAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.o2o.model.FightGroupModel;

import java.util.List;

public class FightGroupIndexPageAdapter extends SDPagerAdapter<List<FightGroupModel.CateInfoBean>> {
    public FightGroupIndexPageAdapter(List<List<FightGroupModel.CateInfoBean>> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getView(ViewGroup container, int position) {
        SDGridLinearLayout ll = new SDGridLinearLayout(mActivity);
        ll.setColNumber(5);
        FightGroupIndexAdapter adapter = new FightGroupIndexAdapter(getItemModel(position),mActivity);
        ll.setAdapter(adapter);
        return ll;
    }
}
