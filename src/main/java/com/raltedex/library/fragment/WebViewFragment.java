package com.raltedex.library.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.webview.CustomWebView;

/**
 * Fragment showing a CustomWebView on a url or an HTML string. Both can be set before the
 * fragment has a view: the content is kept and loaded once the view exists, and loaded at once
 * when it does.
 */
public class WebViewFragment extends Fragment {

    public enum EnumProgressMode {
        /**
         * No progress bar.
         */
        NONE,
        /**
         * A thin bar above the page while it loads.
         */
        HORIZONTAL
    }

    public enum EnumWebviewHeightMode {
        /**
         * The web view takes its height from the page.
         */
        WRAP_CONTENT,
        /**
         * The web view fills the fragment.
         */
        MATCH_PARENT
    }

    private EnumProgressMode mProgressMode = EnumProgressMode.HORIZONTAL;
    private EnumWebviewHeightMode mWebviewHeightMode = EnumWebviewHeightMode.MATCH_PARENT;
    private String mUrl;
    private String mHtmlContent;

    private CustomWebView mWebView;
    private ProgressBar mPgbHorizontal;

    public void setmProgressMode(EnumProgressMode progressMode) {
        mProgressMode = progressMode;
    }

    public void setmWebviewHeightMode(EnumWebviewHeightMode webviewHeightMode) {
        mWebviewHeightMode = webviewHeightMode;
    }

    /**
     * Shows this url; it replaces any HTML set before.
     */
    public void setUrl(String url) {
        mUrl = url;
        mHtmlContent = null;
        loadContent();
    }

    /**
     * Shows this HTML; it replaces any url set before.
     */
    public void setHtmlContent(String htmlContent) {
        mHtmlContent = htmlContent;
        mUrl = null;
        loadContent();
    }

    /**
     * @return the web view, or null while the fragment has no view
     */
    public CustomWebView getWebView() {
        return mWebView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout ll_root = new LinearLayout(getActivity());
        ll_root.setOrientation(LinearLayout.VERTICAL);

        mPgbHorizontal = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        mPgbHorizontal.setMax(100);
        mPgbHorizontal.setVisibility(mProgressMode == EnumProgressMode.NONE ? View.GONE : View.VISIBLE);
        ll_root.addView(mPgbHorizontal, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SDViewUtil.dp2px(3)));

        mWebView = new CustomWebView(getActivity());
        int height = mWebviewHeightMode == EnumWebviewHeightMode.WRAP_CONTENT
                ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        ll_root.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressMode != EnumProgressMode.NONE) {
                    mPgbHorizontal.setProgress(newProgress);
                    mPgbHorizontal.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
        return ll_root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadContent();
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    private void loadContent() {
        if (mWebView == null) {
            return;
        }
        if (mHtmlContent != null) {
            mWebView.loadHtml(mHtmlContent);
        } else if (mUrl != null) {
            mWebView.loadUrl(mUrl);
        }
    }
}
