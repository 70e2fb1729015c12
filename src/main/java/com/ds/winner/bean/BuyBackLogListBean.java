/*
 * Holds one page of past buy-backs in a code, msg and data response. Each row is a short form of
 * BuyBackDetailBean.DataBean: it adds the id and leaves out the total price and the order number.
 */
package com.ds.winner.bean;

import java.util.List;

public class BuyBackLogListBean {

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
         * Only total has a getter; pageSize and currentPage are read as fields.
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
            public String createTime;
            public String coverImage;
            public String name;
            public String specsValName;
            /**
             * The price per unit as a double, with backNum as the count.
             */
            public double backPrice;
            public int backNum;

            public String getId() {
                return id;
            }

            public String getCreateTime() {
                return createTime;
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

            public double getBackPrice() {
                return backPrice;
            }

            public int getBackNum() {
                return backNum;
            }
        }
    }
}
