/*
 * A full-width share panel popup with six share targets and a cancel button. Taps on the targets
 * go to the listener the caller passes in. Building the popup dims the activity window to half
 * opacity, and dismissing it by any route restores full opacity.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raltedex.o2o.R;

public class RewritePopwindow extends PopupWindow
{

    /**
     * Root of the inflated share layout; it becomes the popup's content.
     */
    private View view;


    public RewritePopwindow(final Activity context, final View.OnClickListener itemsOnClick)
    {
        super(context);
        initView(context,itemsOnClick);
    }

    private void initView(final Activity context,final View.OnClickListener itemsOnClick)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.item_share, null);
       TextView weixin= (TextView) view.findViewById(R.id.tv_weixin);
        TextView sina= (TextView) view.findViewById(R.id.tv_sina);
        TextView qq= (TextView) view.findViewById(R.id.tv_qq);
        TextView qzone= (TextView) view.findViewById(R.id.tv_qq_qzone);
        TextView douban= (TextView) view.findViewById(R.id.tv_douban);
        TextView copy= (TextView) view.findViewById(R.id.tv_copy);
        View button= view.findViewById(R.id.btn_cancle_share);
        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
                backgroundAlpha(context , 1f);
            }
        });
         // The caller's listener gets these taps and tells the targets apart by view id. The popup
         // does not close itself here.
         weixin.setOnClickListener(itemsOnClick);
         sina.setOnClickListener(itemsOnClick);
         qq.setOnClickListener(itemsOnClick);
         qzone.setOnClickListener(itemsOnClick);
         douban.setOnClickListener(itemsOnClick);
         copy.setOnClickListener(itemsOnClick);

        // 设置弹出窗体的View
        setContentView(view);
        // 设置弹出窗体的宽
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        // Outside touches do not dismiss the popup, so it closes only through cancel or the
        // caller's code.
        setOutsideTouchable(false);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
        // 弹出时背景变暗
        backgroundAlpha(context ,0.5f);
        // Covers every way of closing, including ones not started by the cancel button.
        setOnDismissListener(new OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                backgroundAlpha(context ,1f);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window, where 1 is opaque and 0.5 is half opacity, and
     * turns on dimming behind it.
     */
    public void backgroundAlpha(Activity context ,float bgAlpha)
    {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

}
