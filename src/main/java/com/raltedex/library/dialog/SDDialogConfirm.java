/*
 * Builds its whole layout in code inside init: a bold title, the message, a divider, then the two
 * buttons. The superclass constructor calls init, so the views exist by the time this class's
 * constructor body runs. Both buttons send their clicks to this dialog's onClick, which reports
 * confirm or cancel to mListener. It then hands over to SDDialogCustom.onClick, which closes the
 * dialog when dismiss-after-click is on. The setters return this so calls can be chained.
 */
package com.raltedex.library.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;

/**
 * Dialog with a title, a message and the buttons 取消 and 确定. A button tells the listener,
 * then closes the dialog.
 */
public class SDDialogConfirm extends SDDialogCustom {

    /**
     * These views are assigned in init, which runs from the superclass constructor. An initializer
     * on these fields would run after init and overwrite the views.
     */
    public TextView tv_title;
    public TextView tv_content;
    public TextView tv_cancel;
    public TextView tv_confirm;

    public SDDialogConfirm(Activity activity) {
        super(activity);
    }

    @Override
    protected void init() {
        super.init();
        int padding = SDViewUtil.dp2px(15);
        LinearLayout ll_root = new LinearLayout(getContext());
        ll_root.setOrientation(LinearLayout.VERTICAL);
        ll_root.setBackgroundColor(Color.WHITE);

        tv_title = new TextView(getContext());
        tv_title.setPadding(padding, padding, padding, 0);
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setTextSize(17);
        tv_title.setTypeface(Typeface.DEFAULT_BOLD);
        tv_title.setTextColor(Color.BLACK);
        tv_title.setText("提示");
        ll_root.addView(tv_title);

        LinearLayout ll_content = new LinearLayout(getContext());
        ll_content.setPadding(padding, padding, padding, padding);
        tv_content = new TextView(getContext());
        tv_content.setTextSize(15);
        tv_content.setTextColor(Color.DKGRAY);
        ll_content.addView(tv_content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll_root.addView(ll_content);

        View line = new View(getContext());
        line.setBackgroundColor(Color.LTGRAY);
        // The divider is 1 raw pixel high, not 1 dp.
        ll_root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout ll_buttons = new LinearLayout(getContext());
        tv_cancel = newButton("取消", Color.DKGRAY);
        tv_confirm = newButton("确定", Color.rgb(0xE5, 0x39, 0x35));
        // Width 0 with weight 1 on each button splits the row into two equal halves, each 45 dp
        // high.
        ll_buttons.addView(tv_cancel, new LinearLayout.LayoutParams(0, SDViewUtil.dp2px(45), 1));
        ll_buttons.addView(tv_confirm, new LinearLayout.LayoutParams(0, SDViewUtil.dp2px(45), 1));
        ll_root.addView(ll_buttons);

        // The content is 280 dp wide, and its height follows the text.
        setContentView(ll_root, new ViewGroup.LayoutParams(SDViewUtil.dp2px(280), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView newButton(String text, int color) {
        TextView button = new TextView(getContext());
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setText(text);
        button.setOnClickListener(this);
        return button;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // Buttons are matched by identity. With no listener nothing is reported, but the click
            // still reaches super.onClick below.
            if (v == tv_confirm) {
                mListener.onClickConfirm(v, this);
            } else if (v == tv_cancel) {
                mListener.onClickCancel(v, this);
            }
        }
        // The listener runs before this call, so it sees the dialog still showing. Any dismiss
        // happens afterwards and then reports onDismiss.
        super.onClick(v);
    }

    public TextView getTv_title() {
        return tv_title;
    }

    /**
     * @param title an empty title hides the title line
     */
    public SDDialogConfirm setTextTitle(String title) {
        SDViewBinder.setTextOrHide(tv_title, title);
        return this;
    }

    public SDDialogConfirm setTextContent(String content) {
        SDViewBinder.setTextView(tv_content, content);
        return this;
    }

    public SDDialogConfirm setTextGravity(int gravity) {
        tv_content.setGravity(gravity);
        return this;
    }

    public SDDialogConfirm setTextColorTitle(int color) {
        tv_title.setTextColor(color);
        return this;
    }

    public SDDialogConfirm setTextColorCancel(int color) {
        tv_cancel.setTextColor(color);
        return this;
    }

    /**
     * The covariant return keeps a chain such as setTextContent(...).setmListener(...) typed as
     * SDDialogConfirm.
     */
    @Override
    public SDDialogConfirm setmListener(SDDialogCustomListener listener) {
        super.setmListener(listener);
        return this;
    }
}
