/*
 * Holds one set of card styling values: background and foot images plus three colour strings.
 */
package com.ds.winner.bean;

public class WineCardBgBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String id; // 唯一Id
        public String bgImages;
        public String footImages;
        public String bgColor; // 背景色
        public String buttonEnColor; // 可点击按钮色
        public String buttonDisColor; // 不可点击按钮色
    }
}
