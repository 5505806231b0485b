/*
 * Shows a share-rewards screen and lets the user share content that the server supplies. init sets
 * the layout, starts an asynchronous request for the share data, sets the title and attaches a
 * click listener to the share image. When the request succeeds, the returned ShareCeremonyModel is
 * stored in the model field and its value and score fill the two text views. The image listener
 * and the itemsOnClick listener both read title, content, image URL and share URL from that stored
 * model to start a share.
 */
package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dialog.RewritePopwindow;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.ShareCeremonyModel;
import com.raltedex.o2o.umeng.UmengSocialManager;

import org.xutils.view.annotation.ViewInject;

public class ShareActivity extends BaseMoreTitleActivity {
    /**
     * Null until a response reports OK in requestData; the image click handler checks it, so
     * sharing cannot start before data has arrived.
     */
    private ShareCeremonyModel model;
    private RewritePopwindow mPopwindow;
    /**
     * The image listener is attached straight after setContentView in init, so these injected
     * fields must already point at views by then.
     */
    @ViewInject(R.id.tv_cash)
    TextView tvCash;
    @ViewInject(R.id.tv_integral)
    TextView tvIntegral;
    @ViewInject(R.id.imgv_share)
    ImageView imgvShare;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Must run before imgvShare is used a few lines below, because that field refers to a view
        // in this layout.
        setContentView(R.layout.act_share);
        // Returns at once; the text views and model are filled later, inside the callback, once
        // the server answers.
        requestData();
        initTitle();
        imgvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the response arrives, or after a request that failed or was not OK,
                // do nothing.
                if (model != null) {
                    UmengSocialManager.openShare(
                            model.getShare_title(),
                            model.getShare_content(),
                            model.getImg_url(),
                            model.getShare_url(),
                            ShareActivity.this, null
                    );
                }
            }
        });
    }

    private void requestData() {
        CommonInterface.reuqestShareCeremony(new AppRequestCallback<ShareCeremonyModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // Only an OK response replaces model and updates the text, so a failed reply
                // leaves earlier values in place, which are null and empty on first load.
                if (actModel.isOk()) {
                    model = actModel;
                    // The value is shown with a fixed suffix appended, and the score is shown as
                    // it comes.
                    SDViewBinder.setTextView(tvCash, actModel.getValue() + "积分");
                    SDViewBinder.setTextView(tvIntegral, actModel.getScore());
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
            }
        });
    }

    private void initTitle() {
        title.setMiddleTextTop("分享有礼");
    }


    /**
     * Maps each platform view id to its matching share call, each passing the same four model
     * fields, this activity and no callback; any id not listed reaches default and does nothing.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_weixin:
                    UmengSocialManager.shareWeixinCircle(
                            model.getShare_title(),
                            model.getShare_content(),
                            model.getImg_url(),
                            model.getShare_url(),
                            ShareActivity.this, null
                    );
                    break;
                case R.id.tv_sina:
                    UmengSocialManager.shareSina(
                            model.getShare_title(),
                            model.getShare_content(),
                            model.getImg_url(),
                            model.getShare_url(),
                            ShareActivity.this, null
                    );
                    break;
                case R.id.tv_qq:
                    UmengSocialManager.shareQQ(
                            model.getShare_title(),
                            model.getShare_content(),
                            model.getImg_url(),
                            model.getShare_url(),
                            ShareActivity.this, null
                    );
                    break;
                case R.id.tv_qq_qzone:
                    UmengSocialManager.shareQzone(
                            model.getShare_title(),
                            model.getShare_content(),
                            model.getImg_url(),
                            model.getShare_url(),
                            ShareActivity.this, null
                    );
                    break;
                // This id opens the general share panel, the same call the share image makes.
                case R.id.tv_copy:
                    UmengSocialManager.openShare(
                            model.getShare_title(),
                            model.getShare_content(),
                            model.getImg_url(),
                            model.getShare_url(),
                            ShareActivity.this, null
                    );
                    break;
                default:
                    break;
            }
        }
    };

}
