/*
 * Lists a store's other branches, each row showing a trimmed name, the address, the distance from
 * the user and a phone icon. One listener per row dispatches by the id of the tapped view. The
 * name opens that branch's store detail, the address opens the "position" web page for the branch,
 * and the icon opens the dialer with its number.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.StoreDetailActivity;
import com.raltedex.o2o.baidumap.BaiduMapManager;
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.utils.SDDistanceUtil;
import com.raltedex.o2o.work.AppRuntimeWorker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 其他门店adapter
 *
 * @ClassName: StoreDetail_OtherStoreAdapter
 */

public class StoreDetail_OtherStoreAdapter extends SDSimpleAdapter<StoreDetailActModel.OtherSupplierLocationBean> {
    public StoreDetail_OtherStoreAdapter(List<StoreDetailActModel.OtherSupplierLocationBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_store_detail_other_stores;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final StoreDetailActModel.OtherSupplierLocationBean model) {
        TextView tv_shop_name = find(R.id.tv_shop_name, convertView);
        TextView tv_position = find(R.id.tv_position, convertView);
        TextView tv_far = find(R.id.tv_far, convertView);

        ImageView iv_tel = find(R.id.iv_tel, convertView);

        SDViewBinder.setTextView(tv_shop_name, model.getName().trim());
        SDViewBinder.setTextView(tv_position, model.getAddress());
        // The y point is passed before the x point. The distance is measured from the user's
        // location held by the shared map manager instance.
        double distance = BaiduMapManager.getInstance().getDistanceFromMyLocation(model.getYpoint(), model.getXpoint());
        // The distance is turned into a kilometre string by the distance utility.
        SDViewBinder.setTextView(tv_far, SDDistanceUtil.getKmDistanceString(distance));

        // Final so the anonymous listener can read the number at tap time.
        final String tel = model.getTel();
        // One listener serves all three views. The switch picks the action from the tapped view's
        // id, and any other id does nothing.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_shop_name:
                        Intent storeIntent = new Intent(getActivity(), StoreDetailActivity.class);
                        // The branch id travels under the "extra_data_id" key.
                        storeIntent.putExtra("extra_data_id", model.getId());
                        getActivity().startActivity(storeIntent);
                        break;
                    case R.id.tv_position:
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("location_id", model.getId());
                        // The page name "position" and an empty second argument are passed, with
                        // the branch id as location_id.
                        AppRuntimeWorker.jump2Wap(getActivity(), "position", "", params);
                        break;
                    case R.id.iv_tel:
                        // ACTION_DIAL only opens the dialer with the number filled in; it does not
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + tel));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(intent);
                        break;
                }
            }
        };
        // Listeners are set again on each bind, so a reused row acts on its current branch.
        iv_tel.setOnClickListener(listener);
        tv_shop_name.setOnClickListener(listener);
        tv_position.setOnClickListener(listener);
    }
}
