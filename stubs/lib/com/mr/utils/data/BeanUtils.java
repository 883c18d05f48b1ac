// Stand-in for com.mr.utils.data.BeanUtils of the app's private utility layer (not served).
// Flattens the public fields of a request object into form params.
package com.mr.utils.data;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public class BeanUtils {

    /** Public instance fields that are set, as name -> String.valueOf(value). */
    public static Map<String, String> Bean2Map(Object bean) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (bean == null) {
            return map;
        }
        for (Field field : bean.getClass().getFields()) {
            if (field.isSynthetic() || Modifier.isStatic(field.getModifiers()) || field.getName().startsWith("this$")) {
                continue;
            }
            try {
                Object value = field.get(bean);
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                // public fields are readable
            }
        }
        return map;
    }
}
