/*
 * Shows HTML in a full-screen web view anchored to the bottom. The dialog closes through its done
 * button or a tap outside. Views are bound in init, so setHtml needs init to have run first.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.webview.CustomWebView;
import com.raltedex.o2o.R;

import org.xutils.x;

public class NotificationDialog extends SDDialogCustom {

    @BindView(R.id.web_view)
    CustomWebView webView;
    @BindView(R.id.btn_done)
    Button btnDone;
    private String html;

    public NotificationDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void init() {
        super.init();
        // Closing is left to onViewClicked, which dismisses explicitly.
        setDismissAfterClick(false);
        setContentView(R.layout.dialog_notification);
        setFullScreen();
        setGrativity(Gravity.BOTTOM);
        x.view().inject(this, getContentView());
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
    }

    /**
     * Empty input leaves both the stored html field and the web view unchanged.
     */
    public void setHtml(String html) {
        if (!TextUtils.isEmpty(html)) {
            this.html = html;
            webView.loadData(html);
        }
    }



    @OnClick(R.id.btn_done)
    public void onViewClicked() {
        dismiss();
    }
}
