package com.raltedex.library.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView with JavaScript on and UTF-8 text, that loads HTML strings and takes a JavaScript
 * handler under one name, JS_HANDLER_NAME.
 */
public class CustomWebView extends WebView {

    /**
     * The name under which addJavascriptInterface(Object) exposes the handler to the page.
     */
    public static final String JS_HANDLER_NAME = "App";

    /**
     * Makes every image of the page call JS_HANDLER_NAME.onClickImage(index, urlsJson) when
     * tapped, if the handler has that method; urlsJson is a JSON array of all the image urls.
     */
    private static final String JS_IMAGE_CLICK = "javascript:(function(){"
            + "var imgs=document.getElementsByTagName('img');var urls=[];"
            + "for(var i=0;i<imgs.length;i++){urls.push(imgs[i].src);}"
            + "for(var j=0;j<imgs.length;j++){(function(k){imgs[k].onclick=function(){"
            + "if(window." + JS_HANDLER_NAME + "&&" + JS_HANDLER_NAME + ".onClickImage){"
            + JS_HANDLER_NAME + ".onClickImage(k,JSON.stringify(urls));}};})(j);}})()";

    private boolean mEnableImageClick;

    public CustomWebView(Context context) {
        super(context);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDefaultTextEncodingName("utf-8");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mEnableImageClick) {
                    loadUrl(JS_IMAGE_CLICK);
                }
            }
        });
    }

    /**
     * Wraps an HTML fragment in a page that fits the screen's width: images are scaled down to
     * it and long words wrap. Null gives an empty page.
     */
    public static String getFullScreenHtml(String html) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">"
                + "<style>body{margin:0;padding:8px;word-wrap:break-word;}img{max-width:100%;height:auto;}</style>"
                + "</head><body>" + (html != null ? html : "") + "</body></html>";
    }

    /**
     * Loads an HTML string.
     */
    public void loadHtml(String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Same as loadHtml.
     */
    public void loadData(String html) {
        loadHtml(html);
    }

    /**
     * Exposes the handler's @JavascriptInterface methods to the page as JS_HANDLER_NAME.
     */
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object handler) {
        addJavascriptInterface(handler, JS_HANDLER_NAME);
    }

    /**
     * @param enable whether taps on the page's images are reported to the handler, see
     *               JS_HANDLER_NAME
     */
    public void setEnableImageClick(boolean enable) {
        mEnableImageClick = enable;
    }
}
