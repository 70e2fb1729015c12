/*
 * Holds the name and url returned for one uploaded file.
 */
package com.ds.winner.bean;

public class UploadFileBean {

    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String name;
        public String url;
    }
}
