/*
 * Shows purchase notes full-screen, with a title and an HTML body in a web view. Tapping the empty
 * area or the done button closes the dialog.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.webview.CustomWebView;
import com.raltedex.o2o.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 购买须知
 */

public class ServiceNoticeDialog extends SDDialogCustom
{

    @ViewInject(R.id.webView)
    protected CustomWebView webview;

    @ViewInject(R.id.tv_title)
    protected TextView tv_title;


    @ViewInject(R.id.fl_empty)
    private FrameLayout  fl_empty;

    @ViewInject(R.id.btn_done)
    private Button         btnDone;

    public ServiceNoticeDialog(Activity activity)
    {
        super(activity);
    }

    protected void init()
    {
        super.init();
        setContentView(R.layout.dialog_buy_notice);
        setFullScreen();
        x.view().inject(this, getContentView());

        // One listener serves both the empty area and the done button, so both simply close the
        // dialog.
        View.OnClickListener clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        };
        fl_empty.setOnClickListener(clickListener);
        btnDone.setOnClickListener(clickListener);
    }

    public void setTitle(String title)
    {
        SDViewBinder.setTextView(tv_title,title);
    }

    public void setHtml(String html)
    {
        // Null or empty HTML is ignored, so any page already loaded stays shown.
        if (!TextUtils.isEmpty(html))
        {
            webview.loadData(html);
        }
    }


    /**
     * Only calls the parent's version.
     */
    @Override
    public void showBottom()
    {
        super.showBottom();
    }
}
