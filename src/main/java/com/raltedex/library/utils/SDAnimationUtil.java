package com.raltedex.library.utils;

import android.animation.ObjectAnimator;
import android.view.View;

public class SDAnimationUtil {

    /**
     * @return an animator, not started, that moves the view through these translationY values
     */
    public static ObjectAnimator translationY(View view, float... values) {
        return ObjectAnimator.ofFloat(view, "translationY", values);
    }
}
