/*
 * Holds a flat list of carriers, each with a code, id and title, directly under data with no
 * pagination.
 */
package com.ds.winner.bean;

import java.util.List;

public class ExpressListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String code;
        public String id;
        public String title;
    }
}
