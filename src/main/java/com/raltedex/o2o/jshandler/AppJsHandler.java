package com.raltedex.o2o.jshandler;

import android.app.Activity;

/**
 * The JavaScript bridge of the app's web views, which expose it to the page under
 * CustomWebView.JS_HANDLER_NAME. It keeps the activity the page is shown in.
 */
public class AppJsHandler {

    private Activity mActivity;

    public AppJsHandler(Activity activity) {
        mActivity = activity;
    }
}
