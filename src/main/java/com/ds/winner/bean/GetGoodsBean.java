/*
 * Holds the start of a goods pickup in a code, msg and data response: a starting quantity beside
 * the stock record it is taken from. Two fields named goodsNum sit at different levels, so
 * DataBean.getGoodsNum and AppUserStockListVoBean.getGoodsNum return different counts.
 */
package com.ds.winner.bean;

public class GetGoodsBean {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The quantity the pickup starts with.
         */
        public int goodsNum;
        public AppUserStockListVoBean appUserStockListVo;

        public int getGoodsNum() {
            return goodsNum;
        }

        public AppUserStockListVoBean getAppUserStockListVo() {
            return appUserStockListVo;
        }

        /**
         * The goods being picked up, described by its cover image, name and spec text.
         */
        public static class AppUserStockListVoBean {

            public String coverImage;
            public String name;
            public String specsValName;
            /**
             * The stock held, the upper bound of the pickup.
             */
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

            public int getGoodsNum() {
                return goodsNum;
            }
        }
    }
}
