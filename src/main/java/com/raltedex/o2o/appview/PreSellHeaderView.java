/*
 * Builds the pre-sale page header from two advert carousels and five optional HTML blocks. init
 * inflates the layout and lets xUtils inject the annotated views, so setData works only after
 * construction. Each setData call stores all its inputs and re-runs the seven init steps in a
 * fixed order. Carousels and web fragments are created the first time they are needed and kept in
 * fields, so later calls only push new data into them. An empty HTML string hides its container
 * together with the spacer view above it; a non-empty one shows both and loads the HTML into that
 * slot's fragment.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.raltedex.library.activity.SDBaseActivity;
import com.raltedex.library.fragment.WebViewFragment;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.fragment.AppWebViewFragment;
import com.raltedex.o2o.model.ParentModel;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PreSellHeaderView extends SDAppView
{
    /**
     * This placeholder is swapped out for the first carousel on the first setData call.
     */
    @ViewInject(R.id.ll_pre_sell_slide_play)
    private LinearLayout ll_slide_play;
    @ViewInject(R.id.fl_pre_sell_special3)
    private FrameLayout fl_special3;
    @ViewInject(R.id.fl_pre_sell_special4)
    private FrameLayout fl_special4;
    @ViewInject(R.id.fl_pre_sell_special5)
    private FrameLayout fl_special5;
    @ViewInject(R.id.fl_pre_sell_special6)
    private FrameLayout fl_special6;
    @ViewInject(R.id.fl_pre_sell_special_xzt)
    private FrameLayout fl_special_xzt;

    /**
     * This placeholder is swapped out for the second carousel the first time advs2 has entries.
     */
    @ViewInject(R.id.ll_pre_sell_slide_play2)
    private LinearLayout ll_slide_play2;

    /**
     * Each spacer view is paired with one HTML container and is shown or hidden together with it.
     */
    @ViewInject(R.id.view_up_on_fl_special3)
    private View view_interval_special3;
    @ViewInject(R.id.view_up_on_fl_special4)
    private View view_interval_special4;
    @ViewInject(R.id.view_up_on_fl_special5)
    private View view_interval_special5;
    @ViewInject(R.id.view_up_on_fl_special6)
    private View view_interval_special6;
    @ViewInject(R.id.view_up_on_fl_special_xzt)
    private View view_interval_special_xzt;
    /**
     * Both carousels are created lazily and reused across setData calls; each stays null until it
     * is first built.
     */
    private CommonSlidingPlayView slidingPlayView;
    private CommonSlidingPlayView slidingPlayView2;
    private List<ParentModel.BaseAdvsBean> advs;
    private List<ParentModel.BaseAdvsBean> advs2;
    /**
     * Each HTML slot has one fragment, created the first time that slot has content and then kept,
     * so it is attached to its container only once.
     */
    private AppWebViewFragment fraHtml3;
    private AppWebViewFragment fraHtml4;
    private AppWebViewFragment fraHtml5;
    private AppWebViewFragment fraHtml6;

    private AppWebViewFragment fraHtmlXzt;

    /**
     * These hold the latest HTML strings from setData; a null or empty value means the slot is
     * hidden.
     */
    private String html3;
    private String html4;
    private String html5;
    private String html6;

    private String htmlXzt;


    public PreSellHeaderView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    public PreSellHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public PreSellHeaderView(Context context)
    {
        super(context);
        init();
    }

    /**
     * Any argument may be null: advs2 and the HTML strings are checked, while advs is passed
     * straight to the first carousel. Calling this again refreshes the existing carousels and
     * fragments instead of rebuilding them.
     */
    public void setData(List<ParentModel.BaseAdvsBean> advs, List<ParentModel.BaseAdvsBean> advs2, String html3, String html4, String html5, String html6, String htmlXzt)
    {
        this.advs = advs;
        this.advs2 = advs2;
        this.html3 = html3;
        this.html4 = html4;
        this.html5 = html5;
        this.html6 = html6;
        this.htmlXzt = htmlXzt;
        initSlidingPlayView();
        initSlidingPlayView2();
        initSpecial3();
        initSpecial4();
        initSpecial5();
        initSpecial6();
        initXzt();
    }

    @Override
    protected void init()
    {
        super.init();
        setContentView(R.layout.view_pre_sell_header);
        // Injection fills the @ViewInject fields from the layout set above, so it has to come
        // after setContentView.
        x.view().inject(this);
    }

    private void initSlidingPlayView()
    {
        // The first carousel is built on every first call, even for a null or empty advs list.
        // replaceView runs only that once, since the placeholder is swapped out the first time.
        if (slidingPlayView == null)
        {
            slidingPlayView = new CommonSlidingPlayView(getActivity());
            SDViewUtil.show(ll_slide_play);
            SDViewUtil.replaceView(ll_slide_play, slidingPlayView);
        }
        slidingPlayView.setData(advs);
    }

    private void initSlidingPlayView2()
    {
        // With null or empty advs2 nothing changes: a carousel built by an earlier call keeps its
        // old adverts and stays visible.
        if (advs2 != null && advs2.size() > 0)
        {
            if (slidingPlayView2 == null)
            {
                slidingPlayView2 = new CommonSlidingPlayView(getActivity());
                SDViewUtil.show(ll_slide_play2);
                SDViewUtil.replaceView(ll_slide_play2, slidingPlayView2);
            }
            slidingPlayView2.setData(advs2);
        }
    }

    private void initSpecial3()
    {
        // TextUtils.isEmpty treats null and "" alike, and both hide the slot.
        if (!TextUtils.isEmpty(html3))
        {
            SDViewUtil.show(view_interval_special3);
            SDViewUtil.show(fl_special3);
            // The fragment is built once, with no progress indicator and a web view that wraps its
            // content height. It is then placed into fl_pre_sell_special3 through the activity's
            // SDFragmentManager; that cast requires the host activity to be an SDBaseActivity.
            if (fraHtml3 == null)
            {
                fraHtml3 = new AppWebViewFragment();
                fraHtml3.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
                fraHtml3.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
                ((SDBaseActivity) getActivity()).getSDFragmentManager().replace(R.id.fl_pre_sell_special3, fraHtml3);
            }
            // This runs on every call, so a reused fragment receives the new HTML.
            fraHtml3.setHtmlContent(html3);
        } else
        {
            // Hiding leaves an existing fragment attached with its previous HTML; it shows again
            // with new content if a later call supplies html3.
            SDViewUtil.hide(fl_special3);
            SDViewUtil.hide(view_interval_special3);
        }
    }

    /**
     * Follows the same steps as initSpecial3 for slot 4, using fl_pre_sell_special4,
     * view_interval_special4 and fraHtml4.
     */
    private void initSpecial4()
    {
        if (!TextUtils.isEmpty(html4))
        {
            SDViewUtil.show(view_interval_special4);
            SDViewUtil.show(fl_special4);
            if (fraHtml4 == null)
            {
                fraHtml4 = new AppWebViewFragment();
                fraHtml4.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
                fraHtml4.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
                ((SDBaseActivity) getActivity()).getSDFragmentManager().replace(R.id.fl_pre_sell_special4, fraHtml4);
            }
            fraHtml4.setHtmlContent(html4);
        } else
        {
            SDViewUtil.hide(fl_special4);
            SDViewUtil.hide(view_interval_special4);
        }
    }

    /**
     * Follows the same steps as initSpecial3 for slot 5, using fl_pre_sell_special5,
     * view_interval_special5 and fraHtml5.
     */
    private void initSpecial5()
    {
        if (!TextUtils.isEmpty(html5))
        {
            SDViewUtil.show(view_interval_special5);
            SDViewUtil.show(fl_special5);
            if (fraHtml5 == null)
            {
                fraHtml5 = new AppWebViewFragment();
                fraHtml5.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
                fraHtml5.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
                ((SDBaseActivity) getActivity()).getSDFragmentManager().replace(R.id.fl_pre_sell_special5, fraHtml5);
            }
            fraHtml5.setHtmlContent(html5);
        } else
        {
            SDViewUtil.hide(fl_special5);
            SDViewUtil.hide(view_interval_special5);
        }
    }

    /**
     * Follows the same steps as initSpecial3 for slot 6, using fl_pre_sell_special6,
     * view_interval_special6 and fraHtml6.
     */
    private void initSpecial6()
    {
        if (!TextUtils.isEmpty(html6))
        {
            SDViewUtil.show(view_interval_special6);
            SDViewUtil.show(fl_special6);
            if (fraHtml6 == null)
            {
                fraHtml6 = new AppWebViewFragment();
                fraHtml6.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
                fraHtml6.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
                ((SDBaseActivity) getActivity()).getSDFragmentManager().replace(R.id.fl_pre_sell_special6, fraHtml6);
            }
            fraHtml6.setHtmlContent(html6);
        } else
        {
            SDViewUtil.hide(fl_special6);
            SDViewUtil.hide(view_interval_special6);
        }
    }

    /**
     * Follows the same pattern as the numbered slots for the xzt block in fl_pre_sell_special_xzt,
     * with its own spacer view and fragment.
     */
    private void initXzt()
    {
        if (!TextUtils.isEmpty(htmlXzt))
        {
            SDViewUtil.show(view_interval_special_xzt);
            SDViewUtil.show(fl_special_xzt);
            if (fraHtmlXzt == null)
            {
                fraHtmlXzt = new AppWebViewFragment();
                fraHtmlXzt.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
                fraHtmlXzt.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
                ((SDBaseActivity) getActivity()).getSDFragmentManager().replace(R.id.fl_pre_sell_special_xzt, fraHtmlXzt);
            }
            fraHtmlXzt.setHtmlContent(htmlXzt);
        } else
        {
            SDViewUtil.hide(fl_special_xzt);
            SDViewUtil.hide(view_interval_special_xzt);
        }
    }

}
