/*
 * Holds one buy-back record in a code, msg and data response: the goods sold back, its unit price,
 * count and total, the order number and the time.
 */
package com.ds.winner.bean;

public class BuyBackDetailBean {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String coverImage;
        public String name;
        public String specsValName;
        public double backPrice;
        /**
         * Read from the response as a field of its own; nothing here computes it from backPrice
         * times backNum.
         */
        public double backTotalPrice;
        public int backNum;
        /**
         * Kept as text, as createTime is.
         */
        public String orderNo;
        public String createTime;

        public String getCoverImage() {
            return coverImage;
        }

        public String getName() {
            return name;
        }

        public String getSpecsValName() {
            return specsValName;
        }

        public double getBackPrice() {
            return backPrice;
        }

        public double getBackTotalPrice() {
            return backTotalPrice;
        }

        public int getBackNum() {
            return backNum;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
