/*
 * Converts between JSON text and Java objects through one shared Gson instance, and offers two
 * separate ways to flatten a JSON object into a String-to-String HashMap. The Gson overloads pass
 * an explicit Type so generic lists and maps keep their element types. toHashMap works on the raw
 * text with substring and regex splitting. json2Map strips one wrapping character from each end
 * and hands the rest to org.json.
 */
package com.talvonix.product.digital.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static final <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static final <T> List<T> fromJson(String json, Class<T> classOfT) {
        // Builds the runtime type List<classOfT>, so Gson creates elements of classOfT instead of
        // generic maps.
        Type type = TypeToken.getParameterized(List.class, classOfT).getType();
        return GSON.fromJson(json, type);
    }

    public static final String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static final String toJson(List<?> list) {
        Type type = new TypeToken<List<?>>() {
        }.getType();
        return GSON.toJson(list, type);
    }

    public static final Map<?, ?> toMap(String json) {
        // The wildcard map type lets Gson pick generic value forms such as nested maps, lists,
        // strings and numbers.
        Type type = new TypeToken<Map<?, ?>>() {
        }.getType();
        return GSON.fromJson(json, type);
    }

    /**
     * Trace: [{"a":"1","b":"x,y"}] is cut to "a":"1","b":"x,y" and then split only at commas whose
     * following text reaches a colon before another comma, giving a=1 and b=x,y. The text must
     * contain [ ] and { }, and each piece needs a colon, or an index exception is thrown.
     */
    public static final HashMap<String, String> toHashMap(String jsonStr) {
        HashMap<String, String> map = new HashMap<String, String>();
        // 最外层解析
        jsonStr = jsonStr.substring(jsonStr.indexOf("[") + 1, jsonStr.lastIndexOf("]"));
        // 连接括号内记录
        jsonStr = jsonStr.substring(jsonStr.indexOf("{") + 1, jsonStr.lastIndexOf("}"));
        // 循环解析出键值对
        String[] mapSet = jsonStr.split(",(?=[^,]*:)");
        for (int i = 0; i < mapSet.length; i++) {
            // The limit of 2 splits at the first colon only, so "t":"10:30" keeps 10:30 as its
            // value.
            String[] mapEntry = mapSet[i].split(":", 2);
            // Quotes are removed everywhere in the piece, including quotes inside values.
            mapEntry[0] = mapEntry[0].replace("\"", "");
            mapEntry[1] = mapEntry[1].replace("\"", "");
            map.put(mapEntry[0], mapEntry[1]);
        }
        return map;
    }


    /**
     * Drops the first and last character before parsing, so [{"a":1}] becomes {"a":1}. Every value
     * is stored through toString, so nested objects become their JSON text. If parsing fails, the
     * stack trace is printed and an empty map is returned.
     */
    public static final HashMap<String, String> json2Map(String jsonStr) {

        HashMap<String, String> map = new HashMap<String, String>();
        String newJson = jsonStr.substring(1, jsonStr.length() - 1);
        try {
            JSONObject jsonObject = new JSONObject(newJson);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                String value = jsonObject.get(key).toString();
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
}
