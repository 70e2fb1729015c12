/*
 * Carries a card's bind records as a bare array in data, each with an order number, a time and a
 * goods count; the getter is named getList, not getData.
 */
package com.ds.winner.bean;

import java.util.List;

public class WineCardLogBean {

    public int code;
    public String msg;
    /**
     * The bind records come straight in data as an array.
     */
    public List<DataBean> data;

    /**
     * Null until data is assigned.
     */
    public List<DataBean> getList() {
        return data;
    }

    public static class DataBean {

        public String orderNo;
        public String createTime;
        public int goodsNum;

        public String getOrderNo() {
            return orderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getGoodsNum() {
            return goodsNum;
        }
    }
}
