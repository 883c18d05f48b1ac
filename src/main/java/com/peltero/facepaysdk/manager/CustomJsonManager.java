package com.peltero.facepaysdk.manager;

/**
 * The custom JSON object string set by the host, handed to the page in getPhoneInfo. Null until set.
 */
public class CustomJsonManager {

    public static CustomJsonManager getInstance() {
        return SingleHolder.instance;
    }

    private static class SingleHolder {
        final static CustomJsonManager instance = new CustomJsonManager();
    }

    private String customJson;

    public String getCustomJson() {
        return customJson;
    }

    public void setCustomJson(String customJson) {
        this.customJson = customJson;
    }
}
