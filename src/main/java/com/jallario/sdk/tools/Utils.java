/*
 * Converts between string-keyed maps and JSON object text at the top level only. Null or empty
 * input in either direction gives an empty object, and text that fails to parse gives an empty
 * map.
 */
package com.jallario.sdk.tools;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class Utils {

    public static String toJsonString(Map<String, Object> data) {
        if (data == null || data.isEmpty()) {
            return "{}";
        }
        // Nested maps or lists among the values are handed to JSONObject as they are.
        return new JSONObject(data).toString();
    }

    public static ConcurrentHashMap<String, Object> jsonToMap(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ConcurrentHashMap<>();
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Nested values stay as JSONObject or JSONArray instances rather than being turned
                // into maps.
                Object value = jsonObject.get(key);
                map.put(key, value);
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ConcurrentHashMap<>();
    }
}
