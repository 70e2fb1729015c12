/*
 * Carries the reply to placing an order: a code and message, plus a DataBean with the new order
 * number, the amount due and the pay deadline as text that callers parse themselves.
 */
package com.ds.winner.bean;

public class SubmitOrderBean {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String orderNo;
        /**
         * The amount due.
         */
        public double payPrice;
        /**
         * Pay deadline, "yyyy-MM-dd HH:mm:ss".
         */
        public String stayPayTime;

        public String getOrderNo() {
            return orderNo;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public String getStayPayTime() {
            return stayPayTime;
        }
    }
}
