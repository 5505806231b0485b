/*
 * A status header for a pre-sell or group-buy order. setData writes the status and tip texts and
 * drives tv_time as either a countdown or a static title. It also draws a three-step progress
 * strip of circles joined by lines and picks a background for the top block. The strip is hidden
 * only for orders with order_type below 1 that are not group-buy. The stored is_pt_order field is
 * read by setProgressState and setProgressBackground, so setData must assign it before calling
 * them. A running countdown posts an ERefreshRequest event when it finishes, and is stopped by
 * onDestroy or cleanData.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.event.ERefreshRequest;
import com.raltedex.o2o.model.UcOrderWapViewItemActModel;
import com.raltedex.o2o.view.PreSellCountDownView;
import com.sunday.eventbus.SDEventManager;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;


public class PreSellOrderProgressView extends SDAppView
{
    /**
     * Copied from setData's argument. The value "1" selects the group-buy labels and colouring in
     * setProgressState and the id-0 background case in setProgressBackground.
     */
    private String is_pt_order;
    @ViewInject(R.id.tv_ops_state)
    private TextView tv_state;

    @ViewInject(R.id.tv_ops_state_des)
    private TextView tv_state_des;

    @ViewInject(R.id.tv_ops_count_down)
    private PreSellCountDownView tv_time;


    @ViewInject(R.id.ll_pre_sell_process)
    private LinearLayout ll_icon;

    @ViewInject(R.id.ll_pre_sell_process_txt)
    private LinearLayout ll_txt;

    @ViewInject(R.id.tv_ops_deposit)
    private TextView tv_process_1;

    @ViewInject(R.id.tv_ops_retainage)
    private TextView tv_process_2;

    @ViewInject(R.id.tv_ops_deliver)
    private TextView tv_process_3;

    @ViewInject(R.id.iv_ops_deposit_cir_pro)
    private ImageView iv_cir_deposit;

    @ViewInject(R.id.iv_ops_retainage_cir_pro)
    private ImageView iv_cir_retainage;

    @ViewInject(R.id.iv_ops_deliver_cir_pro)
    private ImageView iv_cir_deliver;

    @ViewInject(R.id.iv_ops_deposit_line_pro)
    private ImageView iv_line_deposit;

    @ViewInject(R.id.iv_ops_retainage_line_pro)
    private ImageView iv_line_retainage;

    @ViewInject(R.id.ll_pre_sell_process_top)
    private LinearLayout ll_ops_top;

    public PreSellOrderProgressView(Context context)
    {
        super(context);
        init();
    }

    public PreSellOrderProgressView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public PreSellOrderProgressView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void init()
    {
        super.init();
        setContentView(R.layout.view_pre_sell_order_process);
        x.view().inject(this);
    }

    /**
     * order_status_id is a float so that fractional ids such as 3.5 can be matched in
     * setProgressBackground. pay_status must parse as an int when it is not empty, otherwise
     * Integer.parseInt throws NumberFormatException.
     */
    public void setData(UcOrderWapViewItemActModel.Order_status_arr order_status_arr, int order_type, String pay_status, float order_status_id, String delivery_status, String is_pt_order)
    {
        // Assigned first, because the helpers called below read this field rather than taking it
        // as an argument.
        this.is_pt_order = is_pt_order;
        if (order_status_arr != null)
        {
            // Shown again here, as an earlier order without a title left it invisible.
            SDViewUtil.show(tv_time);
            String tip = order_status_arr.getOrder_tip();
            String title = order_status_arr.getOrder_title();
            String status = order_status_arr.getOrder_status();
            SDViewBinder.setTextView(tv_state, status);
            SDViewBinder.setTextView(tv_state_des, tip);

            // Only ids 1, 7 and 8 can count down. A positive count_time is in seconds and is
            // converted to milliseconds, e.g. "90" becomes 90000, then passed to tv_time together
            // with title. A zero or negative count appends "0秒" to title and shows it statically.
            // An empty or null count shows title alone.
            if ((order_status_id == 1 || order_status_id == 7 || order_status_id == 8))
            {
                String count_time = order_status_arr.getCount_time();
                if (!TextUtils.isEmpty(count_time))
                {
                    // A non-numeric count_time makes Long.parseLong throw NumberFormatException,
                    // which nothing here catches.
                    if (Long.parseLong(count_time) > 0)
                    {
                        long time = Long.parseLong(count_time) * 1000;
                        tv_time.setTime(time, title, new PreSellCountDownView.CountDownListener()
                        {
                            @Override
                            public void onFinish()
                            {
                                SDEventManager.post(new ERefreshRequest());
                            }
                        });
                    } else
                    {
                        title += "0秒";
                        setTitle(title);
                    }
                } else
                {
                    setTitle(title);
                }
            } else if (order_status_id == 2)
            {
                // Id 2 never shows a title: null makes setTitle turn tv_time invisible.
                title = null;
                setTitle(title);
            } else
            {
                setTitle(title);
            }
        }
        // Both conditions must hold to hide the strip; e.g. order_type 0 with is_pt_order "1"
        // still shows it. This check and the background below run even when order_status_arr is
        // null.
        if (order_type < 1 && !"1".equals(is_pt_order))
        {
            SDViewUtil.hide(ll_icon);
            SDViewUtil.hide(ll_txt);
        } else
        {
            setProgressState(pay_status, delivery_status);
        }
        setProgressBackground(order_status_id);
    }

    /**
     * Null or empty text makes tv_time invisible rather than gone, so it keeps its space in the
     * layout.
     */
    private void setTitle(String status)
    {
        if (TextUtils.isEmpty(status))
        {
            SDViewUtil.invisible(tv_time);
        } else
        {
            tv_time.setText(status);
        }
    }

    /**
     * A reached step gets a red stroke circle and a bg_pre_sell_btn line, and an unreached step
     * gets a gray circle and a text_content line. pay_s stays 0 when pay_status is empty.
     */
    private void setProgressState(String pay_status, String delivery_status)
    {
        int pay_s = 0;
        // Shown again because an earlier setData call for a non-group order may have hidden them.
        SDViewUtil.show(ll_icon);
        SDViewUtil.show(ll_txt);
        if (!TextUtils.isEmpty(pay_status))
        {
            pay_s = Integer.parseInt(pay_status);
        }
        // For group-buy, the three labels are replaced and the first circle is always red. pay_s
        // of 1 or more reaches the second step and colours both lines red, and pay_s of 2 also
        // reddens the third circle. delivery_status is not used here. With pay_s 1, iv_cir_deliver
        // keeps whatever it last showed.
        if ("1".equals(is_pt_order))
        {
            SDViewBinder.setTextView(tv_process_1, "付货款");
            SDViewBinder.setTextView(tv_process_2, "待成团");
            SDViewBinder.setTextView(tv_process_3, "成团发货");
            SDViewBinder.setImageViewResource(iv_cir_deposit, R.drawable.bg_red_circle_stroke, true);
            if (pay_s >= 1)
            {
                SDViewBinder.setImageViewResource(iv_line_deposit, R.color.bg_pre_sell_btn, true);
                SDViewBinder.setImageViewResource(iv_cir_retainage, R.drawable.bg_red_circle_stroke, true);
                SDViewBinder.setImageViewResource(iv_line_retainage, R.color.bg_pre_sell_btn, true);
                if (pay_s == 2)
                {
                    SDViewBinder.setImageViewResource(iv_cir_deliver, R.drawable.bg_red_circle_stroke, true);
                }
            } else
            {
                SDViewBinder.setImageViewResource(iv_line_deposit, R.color.text_content, true);
                SDViewBinder.setImageViewResource(iv_cir_retainage, R.drawable.bg_gray_circle_stroke, true);
                SDViewBinder.setImageViewResource(iv_cir_deliver, R.drawable.bg_gray_circle_stroke, true);
                SDViewBinder.setImageViewResource(iv_line_retainage, R.color.text_content, true);
            }
        } else
        {
            // Otherwise, pay_s above 0 reaches the deposit step and pay_s 2 also the retainage
            // step. With pay_s 1, the retainage circle and line keep their previous look. The
            // delivery circle depends only on delivery_status being "2", and the labels are left
            // as they are.
            if (pay_s > 0)
            {
                SDViewBinder.setImageViewResource(iv_cir_deposit, R.drawable.bg_red_circle_stroke, true);
                SDViewBinder.setImageViewResource(iv_line_deposit, R.color.bg_pre_sell_btn, true);
                if (pay_s == 2)
                {
                    SDViewBinder.setImageViewResource(iv_cir_retainage, R.drawable.bg_red_circle_stroke, true);
                    SDViewBinder.setImageViewResource(iv_line_retainage, R.color.bg_pre_sell_btn, true);
                }
            } else
            {
                SDViewBinder.setImageViewResource(iv_cir_deposit, R.drawable.bg_gray_circle_stroke, true);
                SDViewBinder.setImageViewResource(iv_line_deposit, R.color.text_content, true);
                SDViewBinder.setImageViewResource(iv_cir_retainage, R.drawable.bg_gray_circle_stroke, true);
                SDViewBinder.setImageViewResource(iv_line_retainage, R.color.text_content, true);
            }
            if ("2".equals(delivery_status))
            {
                SDViewBinder.setImageViewResource(iv_cir_deliver, R.drawable.bg_red_circle_stroke, true);
            } else
            {
                SDViewBinder.setImageViewResource(iv_cir_deliver, R.drawable.bg_gray_circle_stroke, true);
            }
        }
    }

    /**
     * Ids are matched by exact float comparison. 3.5 is exactly representable, so the refund case
     * can match. Id 0 with a group-buy order, id 7, and every other unlisted id, including 0 for
     * non-group orders, all get bg_order_status_id7.
     */
    private void setProgressBackground(float order_status_id)
    {
        if (order_status_id == 0 && "1".equals(is_pt_order))
        {
            ll_ops_top.setBackgroundResource(R.drawable.bg_order_status_id7);
        } else if (order_status_id == 1)
        {
            ll_ops_top.setBackgroundResource(R.drawable.bg_order_status_id1);
        } else if (order_status_id == 2)
        {
            ll_ops_top.setBackgroundResource(R.drawable.bg_order_status_id2);
        } else if (order_status_id == 3)
        {
            ll_ops_top.setBackgroundResource(R.drawable.bg_order_status_id3);
        } else if (order_status_id == 3.5)
        {
            ll_ops_top.setBackgroundResource(R.drawable.bg_order_status_id_refund);

        } else if (order_status_id == 4)
        {
            ll_ops_top.setBackgroundResource(R.drawable.bg_order_status_id4);
        } else if (order_status_id == 7)
        {
            ll_ops_top.setBackgroundResource(R.drawable.bg_order_status_id7);
        } else
        {
            ll_ops_top.setBackgroundResource(R.drawable.bg_order_status_id7);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The null check covers the case where injection did not fill tv_time.
        if (tv_time != null)
        {
            tv_time.stopTickWork();
        }
    }

    /**
     * Stops only the countdown, without running SDAppView's onDestroy.
     */
    public void cleanData()
    {
        if (tv_time != null)
        {
            tv_time.stopTickWork();
        }
    }
}
