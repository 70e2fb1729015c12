/*
 * Holds one page of goods with their stock in a code, msg and data response. Each row names the
 * goods and its spec and gives a purchase price. It also carries the same two stock counts as a
 * JudgeGoodsDetailBean row, under the same names.
 */
package com.ds.winner.bean;

import java.util.List;

public class JudgeGoodsListBean {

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
         * Only total has a getter; pageSize and currentPage are public fields.
         */
        public static class PaginationBean {

            public int total;
            public int pageSize;
            public int currentPage;

            public int getTotal() {
                return total;
            }
        }

        public static class ListBean {

            /**
             * Each row carries two ids: id for the row and goodsId for the goods.
             */
            public String id;
            public String goodsId;
            public String name;
            public String coverImage;
            public String specsValName;
            /**
             * A double, so arithmetic on it carries binary rounding (0.1 + 0.2 gives
             * 0.30000000000000004).
             */
            public double purchasePrice;
            /**
             * Stock in hand.
             */
            public int goodsNum;
            /**
             * Stock waiting to be put in.
             */
            public int stayStock;

            public String getId() {
                return id;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getName() {
                return name;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public String getSpecsValName() {
                return specsValName;
            }

            public double getPurchasePrice() {
                return purchasePrice;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public int getStayStock() {
                return stayStock;
            }
        }
    }
}
