/*
 * Carries one page of wallet records under a code and message: pagination counters and a list of
 * rows, each with a kind, an amount, the balance after it, a time, an order number and a
 * withdrawal message and status.
 */
package com.ds.winner.bean;

import java.util.List;

public class UserWalletLogListBean {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public PaginationBean pagination;
        /**
         * Null until assigned, so check it before iterating.
         */
        public List<ListBean> list;

        public PaginationBean getPagination() {
            return pagination;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class PaginationBean {

            /**
             * Only total has a getter; pageSize and currentPage are read as fields.
             */
            public int total;
            public int pageSize;
            public int currentPage;

            public int getTotal() {
                return total;
            }
        }

        public static class ListBean {

            /**
             * The record kind (red packet reward, commission, withdrawal, ...).
             */
            public int type;
            /**
             * Boxed, as the trading detail screen takes it.
             */
            public Double price;
            /**
             * Balance after this record.
             */
            public double surplusPrice;
            public String createTime;
            public String orderNo;
            public String withdrawalMsg;
            public int withdrawalStatus;

            public int getType() {
                return type;
            }

            /**
             * May return null; unboxing it into a double then throws NullPointerException.
             */
            public Double getPrice() {
                return price;
            }

            /**
             * Primitive, so an unset balance reads as 0 rather than null, unlike price.
             */
            public double getSurplusPrice() {
                return surplusPrice;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getWithdrawalMsg() {
                return withdrawalMsg;
            }

            public int getWithdrawalStatus() {
                return withdrawalStatus;
            }
        }
    }
}
