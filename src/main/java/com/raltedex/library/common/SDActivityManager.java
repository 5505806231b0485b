package com.raltedex.library.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the live activities, in the order they were created. SDBaseActivity adds itself in
 * onCreate and removes itself in finish() and onDestroy(), so an activity that is finishing is no
 * longer the last one.
 */
public class SDActivityManager {

    private static SDActivityManager sInstance;

    private final List<Activity> mListActivity = new ArrayList<Activity>();

    private SDActivityManager() {
    }

    public static synchronized SDActivityManager getInstance() {
        if (sInstance == null) {
            sInstance = new SDActivityManager();
        }
        return sInstance;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !mListActivity.contains(activity)) {
            mListActivity.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        mListActivity.remove(activity);
    }

    /**
     * @return the most recently created activity that is neither finishing nor destroyed, or null
     */
    public Activity getLastActivity() {
        if (mListActivity.isEmpty()) {
            return null;
        }
        return mListActivity.get(mListActivity.size() - 1);
    }
}
