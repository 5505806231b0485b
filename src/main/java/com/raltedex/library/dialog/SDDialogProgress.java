/*
 * Builds a spinner and a message view in init, which runs from the superclass constructor. The
 * message stays hidden until setTextMsg gives it text.
 */
package com.raltedex.library.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;

/**
 * Modal loading dialog: a spinner and an optional message.
 */
public class SDDialogProgress extends SDDialogCustom {

    private TextView tv_msg;

    public SDDialogProgress(Activity activity) {
        super(activity);
    }

    @Override
    protected void init() {
        super.init();
        int padding = SDViewUtil.dp2px(15);
        LinearLayout ll_root = new LinearLayout(getContext());
        ll_root.setGravity(Gravity.CENTER_VERTICAL);
        ll_root.setPadding(padding, padding, padding, padding);
        // An alpha of 0xCC (204 of 255) gives a mostly opaque black panel.
        ll_root.setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        ll_root.addView(new ProgressBar(getContext()));
        tv_msg = new TextView(getContext());
        tv_msg.setPadding(padding, 0, 0, 0);
        tv_msg.setTextColor(Color.WHITE);
        tv_msg.setVisibility(android.view.View.GONE);
        ll_root.addView(tv_msg);
        setContentView(ll_root);
        // Touches outside the panel do not close it; this call leaves the back key as it was.
        setCanceledOnTouchOutside(false);
    }

    /**
     * @param msg an empty message shows the spinner alone
     */
    public void setTextMsg(String msg) {
        SDViewBinder.setTextOrHide(tv_msg, msg);
    }
}
