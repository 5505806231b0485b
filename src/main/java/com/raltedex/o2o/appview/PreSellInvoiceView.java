/*
 * A collapsible invoice panel. The constructors call init, which inflates the layout, injects the
 * annotated views and loads two arrow drawables. setData fills the persons, content and tax-number
 * texts from an Invoice_info. Tapping the bar header shows or hides the info block, and isOpen
 * records which state is current so the arrow on the bar's right edge can be swapped to match.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.UcOrderWapViewItemActModel;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;


public class PreSellInvoiceView extends SDAppView
{
    /**
     * Starts false, so the first tap on the bar runs the opening branch: it shows ll_info and sets
     * the up arrow.
     */
    private boolean isOpen = false;

    @ViewInject(R.id.tv_ops_invoice_bar)
    private TextView tv_bar;
    @ViewInject(R.id.tv_ops_invoice_persons)
    private TextView tv_persons;
    @ViewInject(R.id.tv_ops_invoice_content)
    private TextView tv_content;
    @ViewInject(R.id.tv_ops_invoice_ticket)
    private TextView tv_ticket;
    @ViewInject(R.id.ll_ops_invoice_info)
    private LinearLayout ll_info;

    /**
     * The arrow drawables for the bar's right compound slot are loaded once in initView, and
     * onClick checks each one for null before setting it.
     */
    Drawable down;
    Drawable up;

    public PreSellInvoiceView(Context context)
    {
        super(context);
        init();
    }

    public PreSellInvoiceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public PreSellInvoiceView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void init()
    {
        super.init();
        // Inflation and injection must come before initView, because initView registers a listener
        // on tv_bar, which is null until the inject call fills it.
        setContentView(R.layout.view_pre_sell_invoice);
        x.view().inject(this);
        initView();
    }

    private void initView()
    {
        down = ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down);
        up = ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up_gray);
        // The view is its own listener, so taps on the bar arrive in the onClick override below.
        tv_bar.setOnClickListener(this);
    }

    public void setData(UcOrderWapViewItemActModel.Invoice_info invoice_info)
    {
        if (invoice_info != null)
        {
            SDViewBinder.setTextView(tv_persons, invoice_info.getPersons());
            SDViewBinder.setTextView(tv_content, invoice_info.getContent());
            // A title of 1 writes the tax number into tv_ticket, and 0 hides tv_ticket; any other
            // value leaves tv_ticket as it was. A null invoice_info leaves all three texts
            // untouched.
            int title = invoice_info.getTitle();
            if (title == 1)
            {
                SDViewBinder.setTextView(tv_ticket, invoice_info.getTaxnu());
            } else if (title == 0)
            {
                SDViewUtil.hide(tv_ticket);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        // super.onClick runs for every click, but only the bar's id toggles the panel.
        if (v.getId() == R.id.tv_ops_invoice_bar)
        {
            // isOpen flips even when the matching drawable is null, so the panel still toggles and
            // only the arrow stays unchanged.
            if (isOpen)
            {
                if (down != null)
                {
                    tv_bar.setCompoundDrawablesWithIntrinsicBounds(null, null, down, null);
                }
                isOpen = false;
                SDViewUtil.hide(ll_info);
            } else
            {
                if (up != null)
                {
                    tv_bar.setCompoundDrawablesWithIntrinsicBounds(null, null, up, null);
                }
                SDViewUtil.show(ll_info);
                isOpen = true;
            }
        }
    }
}
