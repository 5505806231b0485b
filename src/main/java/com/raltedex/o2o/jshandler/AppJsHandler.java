package com.raltedex.o2o.jshandler;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.raltedex.o2o.activity.PhotoViewActivity;

import java.util.ArrayList;

/**
 * The JavaScript bridge of the app's web views, which expose it to the page under
 * CustomWebView.JS_HANDLER_NAME. It keeps the activity the page is shown in.
 */
public class AppJsHandler {

    private Activity mActivity;

    public AppJsHandler(Activity activity) {
        mActivity = activity;
    }

    /**
     * A tapped image of the page: opens all the page's images (urlsJson, a JSON array) at index.
     */
    @JavascriptInterface
    public void onClickImage(int index, String urlsJson) {
        PhotoViewActivity.start(mActivity, index, new ArrayList<>(JSON.parseArray(urlsJson, String.class)));
    }
}
