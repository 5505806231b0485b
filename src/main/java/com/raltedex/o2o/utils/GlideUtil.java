package com.raltedex.o2o.utils;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.raltedex.o2o.R;
import com.raltedex.o2o.app.App;

/**
 * Image loading with the application context and the app's default pictures.
 */
public class GlideUtil {

    /**
     * The default picture shows while loading and stays when the url is null, empty or fails.
     */
    public static DrawableTypeRequest<String> load(String url) {
        return load(url, R.drawable.ic_o2o_default_pic);
    }

    /**
     * Same as load, with the head picture in place of the default one.
     */
    public static DrawableTypeRequest<String> loadHeadImage(String url) {
        return load(url, R.drawable.ic_group_default);
    }

    private static DrawableTypeRequest<String> load(String url, int defaultResId) {
        DrawableTypeRequest<String> request = Glide.with(App.getApplication()).load(url);
        // The builder sets these on itself, so the request returned is the configured one.
        request.placeholder(defaultResId).error(defaultResId);
        return request;
    }
}
