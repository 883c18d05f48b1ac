/*
 * Converts between flat string maps and JSON text: one builds a single-quoted object string by
 * hand, the other parses a JSON object with org.json and collects each key's value as a string.
 */
package com.dormevik.app.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 描述： JSON格式数据处理
 */
public class JsonTool {

    /**
     * @decription 将map对象转换成JSON形式的字符串
     * @param map 需要转换的map对象
     * @return
     */
    public static String simpleMapToJsonStr(Map<String, String> map){
        // A null or empty map yields the four-character string "null", not an empty object.
        if(map==null||map.isEmpty()){
            return "null";
        }
        String field = "{";
        Set<String> keySet = map.keySet();
        for (String key : keySet) {
            String value = map.get(key);
            // Keys and values are quoted as they are; for a=1 and b=2 the loop builds
            // "{'a':'1','b':'2'," and the next step trims the trailing comma before the brace is
            // added.
            field+="'"+key+"':"+"'"+value+"'"+",";
        }
        field = field.substring(0, field.length()-1);
        field+="}";
        return field;
    }

    /**
     * @decription 将JSONStr形式的字符串转换成map对象
     * @param jsonStr
     * @return
     */
    public static Map<String, String> getMapForJson(String jsonStr) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);
            Iterator<String> keyIterator = jsonObject.keys();
            String key;
            String value;
            Map<String, String> valueMap = new HashMap<String, String>();
            while (keyIterator.hasNext()) {
                key = keyIterator.next();
                // A number, boolean or nested value is kept as its text.
                value = jsonObject.getString(key);
                valueMap.put(key, value);

            }
            return valueMap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
