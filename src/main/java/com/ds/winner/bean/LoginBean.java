/*
 * Holds a login result whose data carries a token, an isPhone flag and an untyped theme.
 */
package com.ds.winner.bean;

public class LoginBean {

    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public Boolean isPhone;
        public Object theme;
        public String token; // token值
    }
}
