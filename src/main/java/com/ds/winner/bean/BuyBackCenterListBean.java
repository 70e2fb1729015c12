/*
 * Holds one page of goods the user may sell back, in a code, msg and data response. Each row pairs
 * the buy-back price with its change, range, and rangeType gives the direction of that change.
 */
package com.ds.winner.bean;

import java.util.List;

public class BuyBackCenterListBean {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public PaginationBean pagination;
        public List<ListBean> list;

        public PaginationBean getPagination() {
            return pagination;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Only total has a getter; the other two counts are read as fields.
         */
        public static class PaginationBean {

            public int total;
            public int pageSize;
            public int currentPage;

            public int getTotal() {
                return total;
            }
        }

        /**
         * A row has the same field names as BuyBackGoodsBean.DataBean, which has all of them
         * except id.
         */
        public static class ListBean {

            public String id;
            public String coverImage;
            public String name;
            public String specsValName;
            /**
             * A double, so sums carry binary rounding (0.1 + 0.2 gives 0.30000000000000004) and
             * need rounding for display.
             */
            public double buyBackPrice;
            /**
             * The amount of the price change; rangeType beside it gives the direction.
             */
            public double range;
            /**
             * 1 price rise, anything else a drop.
             */
            public int rangeType;
            /**
             * How many the user may sell back.
             */
            public int goodsNum;

            public String getId() {
                return id;
            }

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
}
