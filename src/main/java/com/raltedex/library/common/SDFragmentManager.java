package com.raltedex.library.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Shortcuts over an activity's support FragmentManager.
 */
public class SDFragmentManager {

    private final FragmentManager mFragmentManager;

    public SDFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    /**
     * Puts the fragment in the container in place of what it held. The transaction runs on the
     * main thread shortly after, so the fragment may be configured further before it is attached.
     */
    public void replace(int containerViewId, Fragment fragment) {
        mFragmentManager.beginTransaction().replace(containerViewId, fragment).commitAllowingStateLoss();
    }
}
