package com.raltedex.library;

import android.app.Application;

/**
 * Entry point of the library. The application calls init first thing in its onCreate; library
 * classes that need a Context without being given one (toasts, resources, screen sizes) take the
 * application from here.
 */
public class SDLibrary {

    private static SDLibrary sInstance;

    private Application mApplication;

    private SDLibrary() {
    }

    public static synchronized SDLibrary getInstance() {
        if (sInstance == null) {
            sInstance = new SDLibrary();
        }
        return sInstance;
    }

    public void init(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }
}
