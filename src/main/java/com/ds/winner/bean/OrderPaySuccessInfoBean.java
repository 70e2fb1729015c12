/*
 * Holds the payment-success response in the code, msg and data envelope: the pay mode, order
 * number, creation time, delivery way and shop name.
 */
package com.ds.winner.bean;

public class OrderPaySuccessInfoBean {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public int payMode;
        public String orderNo;
        public String createTime;
        /**
         * Boxed, so null when the order has no delivery way.
         */
        public Integer expressType;
        public String shopName;

        public int getPayMode() {
            return payMode;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Returns the boxed value; unboxing a null into an int throws NullPointerException, so a
         * null check has to come first.
         */
        public Integer getExpressType() {
            return expressType;
        }

        public String getShopName() {
            return shopName;
        }
    }
}
