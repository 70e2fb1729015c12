/*
 * Holds one goods item offered for buy-back in a code, msg and data response. Its data fields have
 * the same names as a row of BuyBackCenterListBean, without the id.
 */
package com.ds.winner.bean;

public class BuyBackGoodsBean {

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
        public double buyBackPrice;
        public double range;
        /**
         * An int, so a value missing from the response reads as 0, as goodsNum does.
         */
        public int rangeType;
        public int goodsNum;

        public String getCoverImage() {
            return coverImage;
        }

        public String getName() {
            return name;
        }

        public String getSpecsValName() {
            return specsValName;
        }

        public double getBuyBackPrice() {
            return buyBackPrice;
        }

        public double getRange() {
            return range;
        }

        public int getRangeType() {
            return rangeType;
        }

        public int getGoodsNum() {
            return goodsNum;
        }
    }
}
