/*
 * Holds one page of red-packet goods on sale in the code, msg and data envelope. Each row has its
 * id, cover, name, price, real sales volume, stock and per-order bottle limit, alongside
 * pagination figures.
 */
package com.ds.winner.bean;

import java.util.List;

public class RedGoodsListBean {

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

        public static class PaginationBean {

            public int total;
            public int pageSize;
            public int currentPage;

            /**
             * Only total has a getter; pageSize and currentPage are reachable as public fields.
             */
            public int getTotal() {
                return total;
            }
        }

        public static class ListBean {

            public String id;
            public String coverImage;
            public String name;
            public double salesPrice;
            public int realSalesVolume;
            /**
             * stock is counted apart from the purchase limit; nothing here combines the two.
             */
            public int stock;
            /**
             * Most bottles per order; 0 or less means no limit.
             */
            public int purchaseRestrictions;

            public String getId() {
                return id;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public String getName() {
                return name;
            }

            public double getSalesPrice() {
                return salesPrice;
            }

            public int getRealSalesVolume() {
                return realSalesVolume;
            }

            public int getStock() {
                return stock;
            }

            /**
             * A missing key reads as 0 and so falls under no limit. With a value of 6, an order
             * may hold at most 6 bottles.
             */
            public int getPurchaseRestrictions() {
                return purchaseRestrictions;
            }
        }
    }
}
