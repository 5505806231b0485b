/*
 * Builds the header of the door-to-door service home page: a search bar, an advertisement banner,
 * a page of index entries, and up to five HTML blocks, each in its own WebView fragment. init
 * inflates the layout and injects the annotated fields through xUtils. setData stores all inputs
 * and then refreshes each section in turn. Child views and fragments are created on the first
 * setData and reused afterwards, so later calls only push new data. Each HTML block and the spacer
 * above it are shown when its string is non-empty and hidden otherwise.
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
import com.raltedex.o2o.model.ShopIndexIndexsListModel;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 上门服务首页头部
 */
public class D2dServiceHeaderView extends SDAppView {
    @ViewInject(R.id.view_search)
    private CommonTitleSearchView titleSearchView;
    @ViewInject(R.id.ll_pre_sell_slide_play)
    private LinearLayout ll_slide_play;
    @ViewInject(R.id.ll_page_view)
    private LinearLayout ll_page_view;

    /**
     * Created on the first setData and put in place of the layout's placeholder container.
     */
    private CommonSlidingPlayView slidingPlayView;
    private ShopIndexPageView indexPageView;
    /**
     * Kept so the section methods can read what the latest setData passed in.
     */
    private List<ParentModel.BaseAdvsBean> advs;
    private List<ShopIndexIndexsListModel> list;

    /** 推荐区域的ll */
    @ViewInject(R.id.ll_suggest_header)
    public LinearLayout ll_suggest_header;


    /** fl ＋ 切换 url */
    @ViewInject(R.id.fl_special3)
    private FrameLayout fl_special3;
    /**
     * HTML string and lazily created fragment for the fl_special3 slot; slots 4, 5, 6 and xzt
     * repeat the same pairing.
     */
    private String html3;
    private AppWebViewFragment fraHtml3;
    @ViewInject(R.id.fl_special4)
    private FrameLayout fl_special4;
    private String html4;
    private AppWebViewFragment fraHtml4;
    @ViewInject(R.id.fl_special5)
    private FrameLayout fl_special5;
    private String html5;
    private AppWebViewFragment fraHtml5;
    @ViewInject(R.id.fl_special6)
    private FrameLayout fl_special6;
    private String html6;
    private AppWebViewFragment fraHtml6;
    @ViewInject(R.id.fl_special_xzt)
    private FrameLayout fl_special_xzt;
    private String htmlXzt;
    private AppWebViewFragment fraHtmlXzt;

    /** 间隔view */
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

    public D2dServiceHeaderView(Context context) {
        super(context);
        init();
    }

    public D2dServiceHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public D2dServiceHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * null or empty html arguments hide their blocks, while advs and list are passed on to the
     * child views as given.
     */
    public void setData(List<ParentModel.BaseAdvsBean> advs, List<ShopIndexIndexsListModel> list,
                        String html3, String html4, String html5, String html6, String htmlXzt) {

        this.advs = advs;
        this.list = list;
        this.html3 = html3;
        this.html4 = html4;
        this.html5 = html5;
        this.html6 = html6;
        this.htmlXzt = htmlXzt;
        initSlidingPlayView();
        initIndexPageView();

        initSpecial3();
        initSpecial4();
        initSpecial5();
        initSpecial6();

        initXzt();
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.view_d2d_service_headerview);
        // Injection has to follow setContentView so the annotated ids exist, and precede the use
        // of titleSearchView on the next line.
        x.view().inject(this);
        titleSearchView.setHintTip("服务");
        titleSearchView.setBgEllipse();
    }


    private void initSlidingPlayView() {
        // Null only on the first call; later calls reuse the same view and just pass it the new
        // list.
        if (slidingPlayView == null) {
            slidingPlayView = new CommonSlidingPlayView(getActivity());
            SDViewUtil.show(slidingPlayView);
            SDViewUtil.replaceView(ll_slide_play, slidingPlayView);
        }
        slidingPlayView.setData(advs);
    }

    private void initIndexPageView() {
        // Created once and put in place of ll_page_view; each setData then hands the same view the
        // new list.
        if (indexPageView == null) {
            indexPageView = new ShopIndexPageView(getActivity());
            SDViewUtil.replaceView(ll_page_view,indexPageView);
        }
        indexPageView.setmIndexModel(list);
    }

    private void initSpecial3() {
        // TextUtils.isEmpty is true for both null and "", so either value hides the block and its
        // spacer.
        if (!TextUtils.isEmpty(html3)) {
            SDViewUtil.show(view_interval_special3);
            SDViewUtil.show(fl_special3);
            // The fragment is attached to fl_special3 only once, so repeated setData calls reuse
            // one fragment per slot.
            if (fraHtml3 == null) {
                // The attach step below casts the host activity to SDBaseActivity, so this header
                // must live in one.
                fraHtml3 = new AppWebViewFragment();
                fraHtml3.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
                fraHtml3.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
                ((SDBaseActivity) getActivity()).getSDFragmentManager().replace(R.id.fl_special3, fraHtml3);
            }
            // Runs on every non-empty call, the first one included, after the fragment has been
            // attached.
            fraHtml3.setHtmlContent(html3);
        }else{
            // A fragment created earlier is kept; only the container and spacer are hidden, so a
            // later non-empty html reuses it.
            SDViewUtil.hide(fl_special3);
            SDViewUtil.hide(view_interval_special3);
        }
    }

    /**
     * Same steps as initSpecial3, applied to html4, fl_special4 and its spacer.
     */
    private void initSpecial4() {
        if (!TextUtils.isEmpty(html4)) {
            SDViewUtil.show(view_interval_special4);
            SDViewUtil.show(fl_special4);
            if (fraHtml4 == null) {
                fraHtml4 = new AppWebViewFragment();
                fraHtml4.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
                fraHtml4.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
                ((SDBaseActivity) getActivity()).getSDFragmentManager().replace(R.id.fl_special4, fraHtml4);
            }
            fraHtml4.setHtmlContent(html4);
        }else{
            SDViewUtil.hide(fl_special4);
            SDViewUtil.hide(view_interval_special4);
        }
    }

    /**
     * Same steps as initSpecial3, applied to html5, fl_special5 and its spacer.
     */
    private void initSpecial5() {
        if (!TextUtils.isEmpty(html5)) {
            SDViewUtil.show(view_interval_special5);
            SDViewUtil.show(fl_special5);
            if (fraHtml5 == null) {
                fraHtml5 = new AppWebViewFragment();
                fraHtml5.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
                fraHtml5.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
                ((SDBaseActivity) getActivity()).getSDFragmentManager().replace(R.id.fl_special5, fraHtml5);
            }
            fraHtml5.setHtmlContent(html5);
        }else{
            SDViewUtil.hide(fl_special5);
            SDViewUtil.hide(view_interval_special5);
        }
    }

    /**
     * Same steps as initSpecial3, applied to html6, fl_special6 and its spacer.
     */
    private void initSpecial6() {
        if (!TextUtils.isEmpty(html6)) {
            SDViewUtil.show(view_interval_special6);
            SDViewUtil.show(fl_special6);
            if (fraHtml6 == null) {
                fraHtml6 = new AppWebViewFragment();
                fraHtml6.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
                fraHtml6.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
                ((SDBaseActivity) getActivity()).getSDFragmentManager().replace(R.id.fl_special6, fraHtml6);
            }
            fraHtml6.setHtmlContent(html6);
        }else{
            SDViewUtil.hide(fl_special6);
            SDViewUtil.hide(view_interval_special6);
        }
    }

    /**
     * Same steps as initSpecial3, applied to htmlXzt, fl_special_xzt and its spacer.
     */
    private void initXzt() {
        if (!TextUtils.isEmpty(htmlXzt)) {
            SDViewUtil.show(view_interval_special_xzt);
            SDViewUtil.show(fl_special_xzt);
            if (fraHtmlXzt == null) {
                fraHtmlXzt = new AppWebViewFragment();
                fraHtmlXzt.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
                fraHtmlXzt.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
                ((SDBaseActivity) getActivity()).getSDFragmentManager().replace(R.id.fl_special_xzt, fraHtmlXzt);
            }
            fraHtmlXzt.setHtmlContent(htmlXzt);
        }else{
            SDViewUtil.hide(fl_special_xzt);
            SDViewUtil.hide(view_interval_special_xzt);
        }
    }
}
