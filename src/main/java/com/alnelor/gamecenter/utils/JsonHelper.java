/*
 * Parses server JSON leniently: bad input becomes an empty object, and the getters then return -1
 * or an empty string, so missing fields and failed parses look alike.
 */
package com.alnelor.gamecenter.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务端返回的JSON解析, 解析失败或缺少字段时不抛异常
 */
public class JsonHelper {
    public static JSONObject decode(String str) {
        try {
            return new JSONObject(str);
        } catch (JSONException e) {
            Logger.debug("json decode failure, str = " + str);
            return new JSONObject();
        }
    }

    public static int GetIntElement(JSONObject obj, String key) {
        return obj.optInt(key, -1);
    }

    public static String GetStringElement(JSONObject obj, String key) {
        return obj.optString(key, "");
    }
}
