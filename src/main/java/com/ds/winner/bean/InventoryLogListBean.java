package com.ds.winner.bean;

import java.util.List;

public class InventoryLogListBean {

    public int code;
    public String msg;
    /**
     * The rows come straight in data as an array.
     */
    public List<DataBean> data;

    public List<DataBean> getList() {
        return data;
    }

    public static class DataBean {

        /**
         * A label text; null for wine-card rows, which show cardNo instead.
         */
        public String type;
        public String orderNo;
        public String cardNo;
        /**
         * A signed count as text, e.g. "-2"; screens parse it as an int.
         */
        public String goodsNum;
        public int remainNum;
        public String createTime;

        public String getType() {
            return type;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public int getRemainNum() {
            return remainNum;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
