/*
 * An OkHttp interceptor that resends the same request while the response status is not 2xx, up to
 * maxRetry extra times. With maxRetry 2 there are at most three calls, and an IOException from
 * proceed is not retried.
 */
package com.ds.winner.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryIntercepter implements Interceptor {
    public int maxRetry;//最大重试次数

    public RetryIntercepter(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        int retryNum = 0;//已重试次数

        Log.e("http", "retryNum=" + retryNum);

        Request request = chain.request();
        Response response = chain.proceed(request);

        Log.e("http", "isSuccessful=" + response.isSuccessful());

        while (!response.isSuccessful() && retryNum < maxRetry) {

            retryNum++;

            Log.e("http", "retryNum=" + retryNum);
            // The previous response is closed before proceeding again so that its connection is
            // released.
            response.close();
            response = chain.proceed(request);
        }
        return response;
    }
}
