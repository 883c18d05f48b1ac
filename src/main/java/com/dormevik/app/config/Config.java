package com.dormevik.app.config;

/**
 * Server addresses. The base comes from the system property "v9.server" so runs point at the
 * local backend; all are read at class-init time by interface constants.
 */
public class Config {

    public static final String CONFIG_BASE_URL = System.getProperty("v9.server", "http://127.0.0.1:8787");

    public static final String CONFIG_WEB_URL = CONFIG_BASE_URL + "/mca/";

    public static final String CONFIG_WEB_URL_SUFFIX = ".xhtml";

    public static final String CONFIG_WEB_URL_UPLOAD_SUFFIX = ".upload";

    public static final String CONFIG_WEB_URL_VUE_SUFFIX = ".html";

    public static final String CONFIG_WEB_URL_HEAR = CONFIG_BASE_URL + "/img/";

    public static final String CONFIG_WEB_URL_IMAGE = CONFIG_BASE_URL + "/img/";

    public static final String CONFIG_REGISTER_PROTOCOL = CONFIG_BASE_URL + "/agreement/register.html";

    public static final String CONFIG_PRIVACY_PROTOCOL = CONFIG_BASE_URL + "/agreement/privacy.html";

    public static String getConfigWebUrl() {
        return CONFIG_WEB_URL;
    }
}
