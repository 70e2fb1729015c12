/*
 * Holds the price, stock and image of one spec combination, identified by id and named by
 * specsValName.
 */
package com.ds.winner.bean;

public class GoodsSpecsPriceBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String id;
        public double salesPrice; // 销售价格
        public double scribingPrice; // 划线价格
        public int stock; // 库存
        public String specsValName;
        public String image;
    }
}
