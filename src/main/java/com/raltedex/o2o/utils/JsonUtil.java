package com.raltedex.o2o.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON helpers of the app.
 */
public class JsonUtil {

    public static String object2Json(Object obj) {
        return JSON.toJSONString(obj);
    }
}
