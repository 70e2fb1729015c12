/*
 * Carries one page of the caller's team: a DataBean with pagination counters and a list of member
 * rows, each with icon, names, account, bind and latest times and two amounts kept as text.
 * Parsing and display happen in the callers.
 */
package com.ds.winner.bean;

import java.util.List;

public class TeamListBean {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public PaginationBean pagination;
        /**
         * Null until assigned; callers check it before iterating.
         */
        public List<ListBean> list;

        public PaginationBean getPagination() {
            return pagination;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class PaginationBean {

            public int total;
            /**
             * pageSize and currentPage have no getters; only total is exposed by a method.
             */
            public int pageSize;
            public int currentPage;

            public int getTotal() {
                return total;
            }
        }

        public static class ListBean {

            public String headIcon;
            public String nickName;
            public String account;
            /**
             * "date time"; only the date part is shown.
             */
            public String bindTime;
            public String latelyTime;
            /**
             * Amounts as numeric text, parsed with Double.valueOf.
             */
            public String totalPrice;
            public String profitPrice;

            public String getHeadIcon() {
                return headIcon;
            }

            public String getNickName() {
                return nickName;
            }

            public String getAccount() {
                return account;
            }

            public String getBindTime() {
                return bindTime;
            }

            public String getLatelyTime() {
                return latelyTime;
            }

            /**
             * A null or non-numeric value makes Double.valueOf throw, NullPointerException or
             * NumberFormatException respectively.
             */
            public String getTotalPrice() {
                return totalPrice;
            }

            public String getProfitPrice() {
                return profitPrice;
            }
        }
    }
}
