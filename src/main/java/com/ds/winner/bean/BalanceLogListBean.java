package com.ds.winner.bean;

import java.util.List;

public class BalanceLogListBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public PaginationBean pagination;
        /**
         * No screen reads the rows, so they are kept as parsed.
         */
        public List<Object> list;

        public static class PaginationBean {

            public int total;
            public int pageSize;
            public int currentPage;
        }
    }
}
