/*
 * Dialog listing door-to-door service items for the user to pick one. initData fills the list
 * through SimilarD2DServiceAdapter and handles taps: only one item stays selected, and picking a
 * new one opens its detail page with the location id set earlier through setLocation_id.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.view.View;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.o2o.activity.D2DServiceDetailActivity;
import com.raltedex.o2o.adapter.SimilarD2DServiceAdapter;
import com.raltedex.o2o.model.CateServiceBean;

import java.util.List;

public class ChooseD2DServiceDialog extends ListDialog {

    /**
     * Passed unchanged to the detail page; it is null if setLocation_id was never called before an
     * item is tapped.
     */
    private String location_id;

    public ChooseD2DServiceDialog(Activity activity) {
        super(activity);
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void initData(List<CateServiceBean> been){
        setTitle("选择服务项目");
        tv_titile.setTextSize(16);
       final SimilarD2DServiceAdapter adapter = new SimilarD2DServiceAdapter(been,getOwnerActivity());
        setAdapter(adapter, new SDAdapter.ItemClickListener<CateServiceBean>() {
            @Override
            public void onClick(int position, CateServiceBean item, View view) {
                // Tapping the item that is already selected only closes the dialog and opens no
                // page.
                if (item.isSelected()){
                    dismiss();
                    return;
                }else{
                    // Clearing every item before marking the tapped one keeps the selection
                    // single: with A selected, tapping B leaves only B selected and opens B's
                    // details.
                    for (int i=0;i<adapter.getListModel().size();i++){
                        adapter.getListModel().get(i).setSelected(false);
                    }
                    item.setSelected(true);
                    adapter.notifyDataSetChanged();
                    dismiss();
                     //启动服务详情页面
                    D2DServiceDetailActivity.start(item.getId(),location_id,getOwnerActivity());
                }
            }
        });
    }
}
