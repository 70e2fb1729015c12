/*
 * Holds one configuration entry in a code, msg and data envelope; code is an Integer, so it is
 * null when unset.
 */
package com.ds.winner.bean;

public class ConfigBean {

    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String createTime;
        public String id;
        public String keyword;
        public String title;
        public String content;
    }
}
