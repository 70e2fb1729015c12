/*
 * Sends the app's HTTP requests through RxHttp and returns each response body as a String to an
 * onNetWorkListener. Each request is bound to a LifecycleOwner with RxLife.asOnMain, so callbacks
 * run on the main thread and stop with the owner's lifecycle. Most methods pass the body to
 * onDataBack, which reads the result code and opens the login screen for codes 600 to 602 instead
 * of calling onSuccess. Token variants add an Authorization header from UserUtil, and every error
 * path reports code -1 with the same fixed message from getErrorMsg.
 */
package com.ds.winner.http;

import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.ds.winner.view.login.LoginActivity;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.AppManager;
import com.eb.baselibrary.util.NetWorkUtil;
import com.eb.baselibrary.util.UserUtil;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rxhttp.wrapper.param.RxHttp;

public class NetWorkModel {
    private static int errorCount;

    public static void get(final String url, final LifecycleOwner owner, onNetWorkListener listener) {
        String httpUrl = (url.contains("http")) ? url : NetWorkLink.baseUrl + url;
        RxHttp
                .get(httpUrl)
                .asString()
                .as(RxLife.asOnMain(owner))
                .subscribe(s -> {
                    // onDataBack decides whether the listener gets onSuccess or the app jumps to
                    // the login screen.
                    onDataBack(s, listener);
                }, throwable -> {
                    Log.e("NetWorkModel --> post", " throwable = " + throwable.getMessage());
                    // The throwable's text only goes to the log. The listener always gets -1 and
                    // the fixed no-network message, whatever the cause.
                    listener.onFail(-1, getErrorMsg());
                });
    }


    /**
     * The body is parsed into BaseBean only to read its code and message. The listener still
     * receives the untouched string s, so callers parse it again into their own type.
     */
    private static void onDataBack(String s, onNetWorkListener listener) {
        Log.e("NetWorkModel --> post", " subscribe = " + s);
        BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
        // For these three codes the listener gets neither onSuccess nor onFail, so a caller
        // waiting on a callback (for example, to hide a loading view) gets none.
        if (baseBean.getCode() == 602 || baseBean.getCode() == 601 || baseBean.getCode() == 600) {
            interceptCode602(baseBean.getMessage());
        } else {
            listener.onSuccess(s);
        }
    }


    /**
     * 返回码600/601/602时跳转登录页
     */
    private static void interceptCode602(String msg) {
        // The msg argument is not used. The login screen is opened on top of whichever activity
        // AppManager reports as current.
        LoginActivity.launch(AppManager.getAppManager().currentActivity());
    }


    /**
     * Appends the map as a query string before sending. For example, "list" with {page=1, name="a
     * b"} becomes "list?page=1&name=a%20b", with pairs in the map's iteration order.
     */
    public static void get(String url, Map<String, Object> map, final LifecycleOwner owner, onNetWorkListener listener) {
        //拼接参数
        if (map != null && !map.isEmpty()) {
            url += "?";
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Keys are inserted as they are; values go through toString() and are URL-encoded.
                url += entry.getKey() + "=" + Uri.encode(String.valueOf(entry.getValue())) + "&";
            }
            // Drops the trailing '&' that the loop leaves after the last pair.
            if (!map.isEmpty())
                url = url.substring(0, url.length() - 1);
        }
        // The same "http" prefix test as the first get, but applied after the query has been
        // appended.
        String httpUrl = (url.contains("http")) ? url : NetWorkLink.baseUrl + url;
        RxHttp
                .get(httpUrl)
                .asString()
                .as(RxLife.asOnMain(owner))
                .subscribe(s -> {
                    onDataBack(s, listener);
                }, throwable -> {
                    Log.e("NetWorkModel --> post", " throwable = " + throwable.getMessage());
                    listener.onFail(-1, getErrorMsg());
                });
    }

    /**
     * Builds the query the same way, but sends the url exactly as given with no baseUrl prefix.
     * The body goes straight to onSuccess, so codes 600 to 602 reach the caller instead of opening
     * the login screen.
     */
    public static void getDataAddTokenNotInterceptCode602(String url, Map<String, Object> map, final LifecycleOwner owner, onNetWorkListener listener) {
        //拼接参数
        if (map != null && !map.isEmpty()) {
            url += "?";
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                url += entry.getKey() + "=" + Uri.encode(String.valueOf(entry.getValue())) + "&";
            }
            if (!map.isEmpty())
                url = url.substring(0, url.length() - 1);
        }
        RxHttp
                .get(url)
                .addHeader("Authorization", UserUtil.getInstanse().getToken())
                .asString()
                .as(RxLife.asOnMain(owner))
                .subscribe(s -> {
                    listener.onSuccess(s);
                }, throwable -> {
                    Log.e("NetWorkModel --> post", " throwable = " + throwable.getMessage());
                    listener.onFail(-1, getErrorMsg());
                });
    }

    /**
     * Same as getDataAddTokenNotInterceptCode602, except the body goes through onDataBack, so
     * codes 600 to 602 open the login screen.
     */
    public static void getDataAddToken(String url, Map<String, Object> map, final LifecycleOwner owner, onNetWorkListener listener) {
        //拼接参数
        if (map != null && !map.isEmpty()) {
            url += "?";
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                url += entry.getKey() + "=" + Uri.encode(String.valueOf(entry.getValue())) + "&";
            }
            if (!map.isEmpty())
                url = url.substring(0, url.length() - 1);
        }
        RxHttp
                .get(url)
                .addHeader("Authorization", UserUtil.getInstanse().getToken())
                .asString()
                .as(RxLife.asOnMain(owner))
                .subscribe(s -> {
                    onDataBack(s, listener);
                }, throwable -> {
                    Log.e("NetWorkModel --> post", " throwable = " + throwable.getMessage());
                    listener.onFail(-1, getErrorMsg());
                });
    }

    public static void post(String url, Map map, final LifecycleOwner owner, onNetWorkListener listener) {
        // Connectivity is checked against the current activity first. When offline, a toast is
        // shown and the method returns without calling the listener at all.
        if (!NetWorkUtil.isOnline(AppManager.getAppManager().currentActivity())) {
            Toast.makeText(AppManager.getAppManager().currentActivity(), "请连接网络", Toast.LENGTH_LONG).show();
            return;
        }
        String httpUrl = (url.contains("http")) ? url : NetWorkLink.baseUrl + url;
        RxHttp.postForm(httpUrl)
                .add(map)
                .asString()
                .as(RxLife.asOnMain(owner))
                .subscribe(s -> {
                    onDataBack(s, listener);
                }, throwable -> {
                    Log.e("NetWorkModel --> post", "throwable");
                    Log.e("NetWorkModel --> post", " throwable = " + throwable.getMessage());
                    listener.onFail(-1, getErrorMsg());
                });
    }

    /**
     * Unlike post, there is no offline check here, so a missing network surfaces through
     * onFail(-1, ...).
     */
    public static void postHeaderToken(String url, Map map, final LifecycleOwner owner, onNetWorkListener listener) {

        String httpUrl = (url.contains("http")) ? url : NetWorkLink.baseUrl + url;
        RxHttp.postForm(httpUrl)
                .add(map)
                .addHeader("Authorization", UserUtil.getInstanse().getToken())
                .asString()
                .as(RxLife.asOnMain(owner))
                .subscribe(s -> {
                    onDataBack(s, listener);
                }, throwable -> {
                    Log.e("NetWorkModel --> post", " throwable = " + throwable.getMessage());
                    listener.onFail(-1, getErrorMsg());
                });
    }

    /**
     * Sends an empty form that carries only the Authorization header.
     */
    public static void postHeaderToken(String url, final LifecycleOwner owner, onNetWorkListener listener) {
        String httpUrl = (url.contains("http")) ? url : NetWorkLink.baseUrl + url;
        RxHttp.postForm(httpUrl)
                .addHeader("Authorization", UserUtil.getInstanse().getToken())
                .asString()
                .as(RxLife.asOnMain(owner))
                .subscribe(s -> {
                    onDataBack(s, listener);
                }, throwable -> {
                    Log.e("NetWorkModel --> post", " throwable = " + throwable.getMessage());
                    listener.onFail(-1, getErrorMsg());
                });
    }

    /**
     * The request that is sent carries the map as form fields plus the token header, like
     * postHeaderToken.
     */
    public static void postHeaderTokenAddParam(String url, Map map, String key, Object value, final LifecycleOwner owner, onNetWorkListener listener) {
        String httpUrl = (url.contains("http")) ? url : NetWorkLink.baseUrl + url;
        RxHttp httpRequest = RxHttp.postForm(httpUrl)
                .add(map)
                .addHeader("Authorization", UserUtil.getInstanse().getToken());

        RequestBody body = httpRequest.buildRequest().body();


        String va = new Gson().toJson(value);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json"),
                        va);


        httpRequest.asString()
                .as(RxLife.asOnMain(owner))
                .subscribe(s -> {
                    onDataBack(s, listener);
                }, throwable -> {
                    Log.e("NetWorkModel --> post", " throwable = " + throwable.getMessage());
                    listener.onFail(-1, getErrorMsg());
                });
    }

    /**
     * The url is used exactly as given, with no baseUrl prefix. The file goes as a multipart form
     * part named filekey, with the token header.
     */
    public static void uploadFile(String url, String filekey, File file, final LifecycleOwner owner, onNetWorkListener listener) {
        RxHttp.postForm(url)
                .addFile(filekey, file)
                .addHeader("Authorization", UserUtil.getInstanse().getToken())
                .asString()
                .as(RxLife.asOnMain(owner))
                .subscribe(s -> { onDataBack(s, listener);
                }, throwable -> {
                    Log.e("NetWorkModel --> post", " throwable = " + throwable.getMessage());
                    listener.onFail(-1, getErrorMsg());
                });
    }

    /**
     * Every file in the list is sent under the same part name filekey. Relative urls get the
     * baseUrl prefix.
     */
    public static void uploadFileList(String url, String filekey, List<File> file, final LifecycleOwner owner, onNetWorkListener listener) {
        String httpUrl = (url.contains("http")) ? url : NetWorkLink.baseUrl + url;
        RxHttp.postForm(httpUrl)
                .addFile(filekey, file)
                .addHeader("Authorization", UserUtil.getInstanse().getToken())
                .asString()
                .as(RxLife.asOnMain(owner))
                .subscribe(s -> {
                    onDataBack(s, listener);
                }, throwable -> {
                    Log.e("NetWorkModel --> post", " throwable = " + throwable.getMessage());
                    listener.onFail(-1, getErrorMsg());
                });
    }

    /**
     * Returns a cold Observable, so nothing is sent until the caller subscribes. It has no
     * lifecycle binding, no token, no prefix and no 600 to 602 check, and RxHttp parses the body
     * into type.
     */
    public static Observable<?> getObservable(String url, Map map, Class<?> type) {
        return RxHttp
                .get(url)
                .add(map)
                .asObject(type);

    }

    /**
     * param is a JSON string sent as the request body. The url gets no prefix, and the same
     * offline toast-and-return as post applies.
     */
    public static void postJson(String url, final String param, final LifecycleOwner owner, onNetWorkListener listener) {
        if (!NetWorkUtil.isOnline(AppManager.getAppManager().currentActivity())) {
            Toast.makeText(AppManager.getAppManager().currentActivity(), "请连接网络", Toast.LENGTH_LONG).show();
            return;
        }
        RxHttp.postJson(url)
                .setJsonParams(param)
                .asString()
                .as(RxLife.asOnMain(owner))
                .subscribe(s -> {
                    onDataBack(s, listener);
                }, throwable -> {
                    Log.e("NetWorkModel --> post", " throwable = " + throwable.getMessage());
                    listener.onFail(-1, getErrorMsg());
                });
    }


    /**
     * Sends a JSON body from the map entries and param together, with no offline check and no url
     * prefix.
     */
    public static void postJsonAddMap(String url, final String param, Map<String, Object> map, LifecycleOwner owner, onNetWorkListener listener) {
        RxHttp.postJson(url)
                .add(map)
                .setJsonParams(param)
                .asString()
                .as(RxLife.asOnMain(owner))
                .subscribe(s -> {
                    onDataBack(s, listener);
                }, throwable -> {
                    Log.e("NetWorkModel --> post", " throwable = " + throwable.getMessage());
                    listener.onFail(-1, getErrorMsg());
                });
    }

    /**
     * Same as postJson plus the Authorization header, but with no offline check. The raw body is
     * logged before onDataBack handles it.
     */
    public static void postJsonAddToken(String url, final String param, final LifecycleOwner owner, onNetWorkListener listener) {

        RxHttp.postJson(url)
                .addHeader("Authorization", UserUtil.getInstanse().getToken())
                .setJsonParams(param)
                .asString()
                .as(RxLife.asOnMain(owner))
                .subscribe(s -> {
                    Log.e("dev--> post", " subscribe = " + s);
                    onDataBack(s, listener);
                }, throwable -> {
                    Log.e("dev--> post", " throwable = " + throwable.getMessage());
                    listener.onFail(-1, getErrorMsg());
                });
    }


    /**
     * The same fixed text is used for every failure, including server errors and timeouts, not
     * only for missing connectivity.
     */
    private static String getErrorMsg() {
        return "无网络连接，请检查网络。";
    }
}
