/*
 * Shows the user's vouchers in a one-column list in a dialog pinned to the bottom of the screen.
 * Picking a voucher posts it as an event tagged "red_packet" and closes the dialog. Cancel or a
 * touch outside also closes it.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.RedPacketAdapter;
import com.raltedex.o2o.model.ConfirmOrderModel.VoucherModel;
import com.sunday.eventbus.SDEventManager;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 选择抵用券
 *
 */
public class RedPacketsDialog extends SDDialogCustom
{
    /**
     * Event tag used for the chosen voucher; subscribers must use this same tag to receive it.
     */
    public final static String TAG_STRING       = "red_packet";
    @ViewInject(R.id.gv)
    SDGridLinearLayout         gridLinearLayout;
    @ViewInject(R.id.tv_cancel)
    TextView                   tv_cancel;
    private List<VoucherModel> voucherModelList;

    /**
     * The adapter is built right away from the given list, so the grid view must already be
     * injected when this runs.
     */
    public RedPacketsDialog(Activity activity,List<VoucherModel> voucherModelList)
    {
        super(activity);
        this.voucherModelList=voucherModelList;
        setRedPacketAdapter();
    }

    public List<VoucherModel> getVoucherModelList()
    {
        return voucherModelList;
    }

    /**
     * Each call builds a new adapter, so the grid shows exactly the new list.
     */
    public void setVoucherModelList(List<VoucherModel> voucherModelList)
    {
        this.voucherModelList = voucherModelList;
        setRedPacketAdapter();
    }

    @Override
    protected void init()
    {
        super.init();
        setContentView(R.layout.dialog_red_packet, new ViewGroup.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        x.view().inject(this, getContentView());
        setFullScreen();
        setGrativity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        tv_cancel.setOnClickListener(this);
    }


    private void setRedPacketAdapter()
    {
        // A null list leaves the grid as it is.
        if (voucherModelList != null)
        {
            RedPacketAdapter adapter = new RedPacketAdapter(voucherModelList, getOwnerActivity());
            gridLinearLayout.setColNumber(1);
            gridLinearLayout.setAdapter(adapter);
            // Redraws the grid 200 ms after the new adapter is set.
            gridLinearLayout.postInvalidateDelayed(200);

            adapter.setItemClickListener(new SDAdapter.ItemClickListener<VoucherModel>()
            {

                @Override
                public void onClick(int position, VoucherModel item, View view)
                {
                    // The selected voucher goes out on the event bus instead of a return value,
                    // and the dialog closes right after.
                    SDEventManager.post(item,TAG_STRING);
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onClick(View v)
    {
        // Only the cancel text has this listener here, so any click that reaches it closes the
        // dialog.
        super.onClick(v);
        dismiss();
    }
}
