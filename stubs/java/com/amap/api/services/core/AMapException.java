// Stand-in for the AMap search SDK (the served search jar asks AMap's server, which can't be had
// here): a search error, and the result code of success.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** A query that cannot be answered as asked, e.g. a search circle without a centre. */
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;

    public AMapException(String message) {
        super(message);
    }
}
