/*
 * Static fastjson helpers for turning JSON text into typed objects and objects into JSON text.
 */
package com.priletor.basebusiness.image;

import com.alibaba.fastjson.JSON;

/**
 * JSON over fastjson; a text that does not parse gives null.
 */
public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
