package com.dormevik.app.core.model.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of assets/province.json, as Gson reads it:
 * {"name":"...","city":[{"name":"...","area":["..."]}]}.
 */
public class JsonBean implements IPickerViewData, Comparable<JsonBean> {

    private String name;
    private List<CityBean> city;

    /**
     * Set by prepare (Gson skips constructors): the position of name in the filter list, or -1.
     */
    private transient int index = -1;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * Looks the province name up in filters; the entry is kept only when it is there.
     */
    public JsonBean prepare(String[] filters) {
        index = -1;
        if (filters != null && name != null) {
            for (int i = 0; i < filters.length; i++) {
                if (name.equals(filters[i])) {
                    index = i;
                    break;
                }
            }
        }
        return this;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    @Override
    public int compareTo(JsonBean o) {
        return index < o.index ? -1 : (index == o.index ? 0 : 1);
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
