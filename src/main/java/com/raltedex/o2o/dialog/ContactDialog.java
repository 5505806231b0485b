/*
 * Bottom-anchored, full-screen contact chooser. setContact lays out one grid column per contact
 * and handles taps by type: type 1 dials the number held in the contact's param, type 0 starts a
 * chat using param as its setting id. Every tap closes the dialog.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.utils.SDToast;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.ContactDialogAdapter;
import com.raltedex.o2o.model.UcOrderWapViewActModel;
import com.raltedex.o2o.model.XiaoNengGoodsModel;
import com.raltedex.o2o.work.AppRuntimeWorker;

import java.util.List;

import org.xutils.x;

public class ContactDialog extends SDDialogCustom {
	@BindView(R.id.grid_ll_contact)
	SDGridLinearLayout grid;
	
	private ContactDialogAdapter adapter;

	public ContactDialog(Activity activity) {
		super(activity);
	}



	@Override
	protected void init() {
		super.init();
		setDismissAfterClick(false);
		setContentView(R.layout.dialog_contact);
		setFullScreen();
		setGrativity(Gravity.BOTTOM);
		x.view().inject(this, this.getContentView());
		// Tapping outside the dialog closes it.
		setCanceledOnTouchOutside(true); // 设置点击dialog外围取消
		// This binds grid, so setContact can only work after init has run.
		ButterKnife.bind(this);
	}


	public void setContact(List<UcOrderWapViewActModel.Contact> contact){
		// A null list leaves the grid and any earlier adapter untouched.
		if(contact!=null){
			// The column count equals the number of contacts, so three contacts give three
			// columns.
			grid.setColNumber(contact.size());
			adapter=new ContactDialogAdapter(contact,getOwnerActivity());
			grid.setAdapter(adapter);
			adapter.setItemClickListener(new SDAdapter.ItemClickListener<UcOrderWapViewActModel.Contact>() {
				@Override
				public void onClick(int position, UcOrderWapViewActModel.Contact model, View view) {
				if(model.getType()==1)	{
                    if (model.getParam() != null) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.getParam()));
						// FLAG_ACTIVITY_NEW_TASK lets the dial screen start from the dialog's
						// context, which may not be an Activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getContext().startActivity(intent);
                    }else{
                        // A contact without a number shows an error toast instead of opening the
                        // dialer.
                        SDToast.showToast("号码有误！");
                    }
					dismiss();
				}else if(model.getType()==0){
						// For chat contacts, param is used as the chat setting id rather than a
						// phone number.
						XiaoNengGoodsModel xn=new XiaoNengGoodsModel();
						xn.setSettingid(model.getParam());
						AppRuntimeWorker.startXnChat(xn,getOwnerActivity());
				}
					// Contacts of any other type get no action and only close the dialog.
					dismiss();
				}
			});
		}
	}
}
