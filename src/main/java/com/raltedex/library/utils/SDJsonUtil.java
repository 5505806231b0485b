package com.raltedex.library.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * JSON conversions with fastjson. Nested objects of a Map result are JSONObjects.
 */
public class SDJsonUtil {

    public static <T> T json2Object(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> T jsonObject2Object(JSONObject jsonObject, Class<T> clazz) {
        return jsonObject == null ? null : jsonObject.toJavaObject(clazz);
    }
}
