package com.raltedex.o2o.dao;

import com.alibaba.fastjson.JSON;
import com.raltedex.o2o.model.Init_indexActModel;

/**
 * The last answer of the app's init request, kept as JSON beside the logged-in user.
 */
public class InitActModelDao
{
    private static final String KEY = "init_act_model";

    /**
     * The cached init answer, null before the first one arrived.
     */
    public static Init_indexActModel query()
    {
        String json = LocalUserModelDao.preferences().getString(KEY, null);
        return json == null ? null : JSON.parseObject(json, Init_indexActModel.class);
    }

    public static void save(Init_indexActModel model)
    {
        LocalUserModelDao.preferences().edit().putString(KEY, JSON.toJSONString(model)).apply();
    }
}
