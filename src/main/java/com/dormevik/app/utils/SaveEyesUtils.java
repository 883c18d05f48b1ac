/*
 * Stores eye-protection on/off flags by key in the private SharedPreferences file "config_eye",
 * under ParamsConstant.EYE_KEY, as a JSON array holding one object that maps keys to booleans.
 * put, get and clearAll go through getEyesMap and putEyesMap with the application context, so
 * every change loads and rewrites the whole map. A key with no record reads as true.
 */
package com.dormevik.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dormevik.app.application.ApplicationController;
import com.dormevik.app.core.constant.ParamsConstant;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveEyesUtils {
    private static final String KEY="config_eye";
    /**
     *
     * @param context
     * @param key
     * @param datas
     */
    public static void putHashMapData(Context context, String key, Map<String, Boolean> datas)
    {
        JSONArray mJsonArray = new JSONArray();
        Iterator<Map.Entry<String, Boolean>> it = datas.entrySet().iterator();
        Map.Entry<String, Boolean> entry;
        JSONObject object = new JSONObject();
        while (it.hasNext())
        {
            entry = it.next();
            // A JSONException for one entry is ignored, and the remaining entries are still
            // written.
            try
            { object.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
            }
        }
        mJsonArray.put(object);
        SharedPreferences sp = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, mJsonArray.toString());
        // commit writes synchronously, so a read right after a put sees the new value.
        editor.commit();
    }

    /**
     *
     * @param context
     * @param key
     * @return
     */
    public static Map<String, Boolean> getHashMapData(Context context, String key)
    {
        Map<String, Boolean> datas = new HashMap<String, Boolean>();
        SharedPreferences sp = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        // A missing key gives "", which fails to parse and leaves the map empty; malformed data
        // returns the entries read before the failure, so the result is never null.
        String result = sp.getString(key, "");
        try
        {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++)
            {
                JSONObject itemObject = array.getJSONObject(i);
                JSONArray names = itemObject.names();
                if (names != null)
                {
                    for (int j = 0; j < names.length(); j++)
                    {
                        String name = names.getString(j);
                        // Entries from several array objects merge into one map, later objects
                        // overwriting earlier keys; a value that is not a boolean ends the reading
                        // there.
                        datas.put(name, itemObject.getBoolean(name));
                    }
                }
            }
        } catch (
                JSONException e) {
        }
       return datas;
    }

    private static void putEyesMap(Map<String,Boolean> map){
        //--保存护眼模式的状态
        SaveEyesUtils.putHashMapData(ApplicationController.application, ParamsConstant.EYE_KEY, map);
    }

    /**
     * 获取护眼模式的状态
     */
    private static Map<String,Boolean> getEyesMap(){
        return SaveEyesUtils.getHashMapData(ApplicationController.application, ParamsConstant.EYE_KEY);
    }

    /**
     * 新增或修改护眼
     * @param key
     * @param value
     */
    public static void put(String key, boolean value){
        if(getEyesMap()==null){
            Map<String,Boolean> map=new HashMap<>();
            map.put(key,value);
            putEyesMap(map);
        }else{
            // The map is loaded, one key is set, and the whole map is saved back.
            Map<String,Boolean> map=getEyesMap();
            map.put(key,value);
            putEyesMap(map);
        }
    }

    /**
     * 获取护眼状态，没有记录时为true
     * @param key
     * @return
     */
    public static boolean get(String key){
        if(getEyesMap()==null){
            return true;
        }else{
            Map<String,Boolean> map=getEyesMap();
            if(map.containsKey(key)){
                // A stored false is returned as false; only a missing key falls through to the
                // default true.
                return map.get(key);
            }else{
                return true;
            }
        }
    }

    /**
     * 清除数据
     */
    public static void clearAll(){
        // An empty map is stored rather than the preference being removed, so every key reads as
        // true afterwards.
        putEyesMap(new HashMap());
    }
}
