/*
 * Shows an HTML snippet in a web view inside a dialog that a tap outside can cancel. Views are
 * injected in init, so setHtml must run after init has bound the web view.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.webview.CustomWebView;
import com.raltedex.o2o.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NoticeWebDialog extends SDDialogCustom {

    @ViewInject(R.id.webView)
    protected CustomWebView webView;

    public NoticeWebDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.dialog_notification_web);
        x.view().inject(this, getContentView());
        setCanceledOnTouchOutside(true);
    }


    public void setHtml(String html) {
        // Null or empty HTML is ignored, so the page loaded earlier stays visible.
        if (!TextUtils.isEmpty(html)) {
            webView.loadData(html);
        }
    }

    @Override
    public void showCenter() {
        super.showCenter();
    }
}
