/*
 * Holds one version record: versionNo, release content, apkUrl, id and creation time.
 */
package com.ds.winner.bean;

public class NewVersionBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String createTime;
        public String id;
        public String versionNo;
        public String content;
        public String apkUrl;
    }
}
