package com.zalvefen.android.utils.cdn;

/**
 * Addresses on the deck CDN. The CDN's base address is the setting zalvefen.cdn.url.
 */
public final class CdnUrl {
    public static final String SETTING = "zalvefen.cdn.url";
    public static final String DEFAULT_URL = "http://localhost:8080/";

    private CdnUrl() {
    }

    public static String base() {
        String url = System.getProperty(SETTING, DEFAULT_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The CDN address of a file name or relative path. An empty path gives null, and a path that
     * already names its scheme (https://, file://, content://) is returned as it is.
     */
    public static String resolve(String path) {
        if (path == null || path.isEmpty()) return null;
        if (path.contains("://")) return path;
        return base() + (path.startsWith("/") ? path.substring(1) : path);
    }
}
