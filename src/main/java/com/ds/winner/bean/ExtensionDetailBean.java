/*
 * Holds one page of records as a PaginationBean plus ListBean rows, each pairing user identity
 * fields with buyPrice, profitPrice and toBeActivatedPrice amounts.
 */
package com.ds.winner.bean;

import java.util.List;

public class ExtensionDetailBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public PaginationBean pagination;
        public List<ListBean> list;

        public static class PaginationBean {

            public int total;
            public int pageSize;
            public int currentPage;
        }

        public static class ListBean {

            public String orderNo;
            public String id;
            public String headIcon;
            public String nickName;
            public String realName;
            public String account;
            public double buyPrice;
            public double profitPrice;
            public int status;
            public double toBeActivatedPrice;
            /**
             * Unlike the double amounts beside it, this is an Object, so it may hold null or any
             * type and must be checked before use as a number.
             */
            public Object activatedPrice;
            public String userId;
            public String createTime;
            public String completeTime;
        }
    }
}
