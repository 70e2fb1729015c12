package com.ds.winner.http;

import rxhttp.wrapper.annotation.DefaultDomain;

/**
 * Host and address constants are read once, when the class first loads. The system property
 * "winner.baseUrl" (scheme and host, e.g. "http://127.0.0.1:8080", no trailing slash) replaces
 * the written host in every address below.
 */
public class NetWorkLink {
    public static String baseIP = "api.store.example";
    public static String imgbaseIP = "api.store.example";

    @DefaultDomain
    public static String baseUrl = System.getProperty("winner.baseUrl", "https://" + baseIP) + "/";
    public static String baseUrl_IMG = System.getProperty("winner.baseUrl", "https://" + imgbaseIP) + "/api/file/Image/images/";
    /**
     * Depends on baseUrl being initialized first, which declaration order guarantees.
     */
    public static String baseUrl_APK =
            baseUrl + "api/file/Image/apk/";
    public static String SDK_LIST_URL = System.getProperty("winner.baseUrl", "https://api.store.example") + "/h5/SDK_Data.html";

    public static String PERSONAL_COLLECT_URL = System.getProperty("winner.baseUrl", "https://api.store.example") + "/h5/personal_collect.html";

    public static int SUCCESS_CODE = 200;
    /**
     * Paging starts at 1, not 0.
     */
    public static int first_page = 1;
    public static int page_limit = 10;
}
