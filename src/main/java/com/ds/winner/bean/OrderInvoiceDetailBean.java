/*
 * Holds an order's invoice state: an int status, receive email, amount, and apply and issue times.
 */
package com.ds.winner.bean;

public class OrderInvoiceDetailBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int invoiceStatus;
        public String receiveEmail;
        public double invoicePrice;
        public String invoiceApplyTime;
        public String invoiceTime;
    }
}
