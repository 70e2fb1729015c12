/*
 * Holds one page of goods rows in a code, msg and data response. Each row carries three ids (row,
 * goods, spec price) and three image fields (coverImage, image, judgeImage). It also has a
 * recommend text, a sales price and a stock count.
 */
package com.ds.winner.bean;

import java.util.List;

public class JudgeListBean {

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

            public String id;
            public String goodsId;
            public String goodsSpecsPriceId;
            public String name;
            public String coverImage;
            public String image;
            public String judgeImage;
            /**
             * Text; it is null when the response leaves it out.
             */
            public String recommend;
            /**
             * A double, so sums of such prices pick up binary rounding and need rounding for
             * display.
             */
            public double salesPrice;
            /**
             * An int, so a missing value reads as 0, the same as a real zero.
             */
            public int stock;

            public String getId() {
                return id;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsSpecsPriceId() {
                return goodsSpecsPriceId;
            }

            public String getName() {
                return name;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public String getImage() {
                return image;
            }

            public String getJudgeImage() {
                return judgeImage;
            }

            public String getRecommend() {
                return recommend;
            }

            public double getSalesPrice() {
                return salesPrice;
            }

            public int getStock() {
                return stock;
            }
        }
    }
}
