/*
 * Shows the user's payment QR code. onCreate binds the views, sets the close button and title,
 * then asks the server for the code. A reply with status 1 loads the code image into iv_qr with
 * Glide and replaces the title with the server's page title. Any other status shows the server's
 * message and closes the screen. A progress dialog covers the request and is dismissed in
 * onFinish.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.raltedex.o2o.R;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.PayResultModel;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 支付码支付
 */
public class PayInQrCodeActivity extends BaseActivity {

    @ViewInject(R.id.iv_finish)
    ImageView iv_finish;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.iv_qr)
    ImageView iv_qr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pay_qrcode);
        // Injection must run before initTitle and requestData, because both use the @ViewInject
        // fields, which are null until then.
        x.view().inject(this);
        initTitle();
        requestData();
    }

    public static void start(Activity activity) {
        Intent i = new Intent(activity, PayInQrCodeActivity.class);
        activity.startActivity(i);
    }


    private void initTitle() {
        // Placeholder title while loading; on a reply with status 1 it is replaced by the server's
        // page title.
        tv_title.setText("我的付款码");
        iv_finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void requestData() {
        showProgressDialog("");
        CommonInterface.requestPaymentQrcode(new AppRequestCallback<PayResultModel>() {

            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // Status 1 is the only value treated as success; any other value means there is no
                // code to show, so the screen toasts the info text and finishes.
                if (actModel.getStatus() == 1) {
                    Glide.with(getApplicationContext()).load(actModel.getQrcode()).into(iv_qr);
                    PayInQrCodeActivity.this.tv_title.setText(actModel.getPage_title());
                } else {
                    SDToast.showToast(actModel.getInfo());
                    finish();
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
            }
        });
    }

    private void gotoOrderDetail(String order_id) {
        OrderDetailsActivity.start(this, order_id);
        finish();
    }
}
