/*
 * NetWorkModel calls onSuccess with the raw response string and onFail with -1 and a message.
 */
package com.ds.winner.http;

public interface onNetWorkListener<T> {
    void onSuccess(T t);

    void onFail(int code, String msg);
}
