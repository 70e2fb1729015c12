/*
 * Holds the stock counts for one goods item in a code, msg and data response. Its data wraps a
 * plain list with no pagination, and each row holds only the two counts.
 */
package com.ds.winner.bean;

import java.util.List;

public class JudgeGoodsDetailBean {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when absent, so a check comes before its size is read.
         */
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Stock in hand.
             */
            public int goodsNum;
            /**
             * Stock waiting to be put in.
             */
            public int stayStock;

            public int getGoodsNum() {
                return goodsNum;
            }

            public int getStayStock() {
                return stayStock;
            }
        }
    }
}
