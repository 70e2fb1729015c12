package com.ds.winner;

import android.app.Application;

import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.RetryIntercepter;
import com.eb.baselibrary.util.PreferenceManager;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;

/**
 * Sets up what every screen relies on before the first one opens: the shared preferences that
 * UserUtil reads, and the HTTP client that RxHttp runs its requests on.
 */
public class WinnerApplication extends Application {
    private static WinnerApplication instance;

    /**
     * Valid once onCreate has run, which the system does before any activity starts.
     */
    public static WinnerApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // PreferenceManager.getInstance() throws until this has run.
        PreferenceManager.init(this);
        // Responses that are not 2xx are sent again, up to 3 more times.
        RxHttp.init(new OkHttpClient.Builder()
                .addInterceptor(new RetryIntercepter(3))
                .build());
        // @DefaultDomain: relative paths go to NetWorkLink.baseUrl.
        RxHttp.setDomain(NetWorkLink.baseUrl);
    }
}
