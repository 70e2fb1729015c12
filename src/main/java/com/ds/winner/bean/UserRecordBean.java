/*
 * Holds one record with ids, order numbers, status texts, withdrawal fields and amounts.
 */
package com.ds.winner.bean;

public class UserRecordBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String id;
        public String orderNo;
        public String account;
        public String status;
        public int withdrawalType;
        /**
         * price and surplusPrice are Double and may be null, while benefitPrice is an int, so it
         * holds whole values only and reads 0 when unset.
         */
        public Double price;
        public int payMode;
        public String withdrawalMsg;
        public String userId;
        public String createTime;
        public String withdrawalStatus;
        public int benefitPrice;
        public Double surplusPrice;
        public int type;
        public String recordOrderNo;
    }
}
