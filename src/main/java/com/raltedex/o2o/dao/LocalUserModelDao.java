package com.raltedex.o2o.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.raltedex.o2o.app.App;
import com.raltedex.o2o.model.LocalUserModel;

/**
 * The logged-in user, kept as JSON in the app's SharedPreferences.
 */
public class LocalUserModelDao
{
    private static final String KEY = "local_user_model";

    static SharedPreferences preferences()
    {
        return App.getApplication().getSharedPreferences("o2o", Context.MODE_PRIVATE);
    }

    /**
     * The logged-in user, null when nobody is logged in.
     */
    public static LocalUserModel queryModel()
    {
        String json = preferences().getString(KEY, null);
        return json == null ? null : JSON.parseObject(json, LocalUserModel.class);
    }

    public static void saveModel(LocalUserModel model)
    {
        preferences().edit().putString(KEY, JSON.toJSONString(model)).apply();
    }

    /**
     * Logs the user out.
     */
    public static void deleteModel()
    {
        preferences().edit().remove(KEY).apply();
    }
}
