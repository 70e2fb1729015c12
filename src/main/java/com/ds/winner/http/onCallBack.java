package com.ds.winner.http;

/**
 * Generic result callback whose failure carries only a message.
 */
public interface onCallBack<T> {
    /**
     * 请求成功
     *
     * @param bean 返回实体类对象
     */
    void onSuccess(T bean);


    void onFail(String mgs);

}
