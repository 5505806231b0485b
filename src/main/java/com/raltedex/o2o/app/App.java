package com.raltedex.o2o.app;

import android.app.Application;

import com.raltedex.library.SDLibrary;

import org.xutils.x;

/**
 * The application: it sets up the library and xUtils before any screen starts.
 */
public class App extends Application {

    private static App mApplication;

    public static App getApplication() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        // The library comes first: its toasts, resources and view helpers take the context from it.
        SDLibrary.getInstance().init(this);
        x.Ext.init(this);
    }
}
