/*
 * Holds one page of goods rows, pairing a PaginationBean with ListBean entries.
 */
package com.ds.winner.bean;

import java.util.List;

public class SellAreaDataBean {

    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public PaginationBean pagination;
        public List<ListBean> list;

        public static class PaginationBean {

            /**
             * Integer rather than int, so these read as null when unset; unboxing a null into an
             * int throws NullPointerException.
             */
            public Integer total;
            public Integer pageSize;
            public Integer currentPage;
        }

        public static class ListBean {

            public String id;
            public String goodsId;
            public String goodsSpecsPriceId;
            public String coverImage;
            public String name;
            /**
             * Boxed and primitive types mix in this row: stock and sort default to 0, while the
             * Integer and Double fields default to null.
             */
            public Integer realSalesVolume;
            public int stock;               // 库存
            public Integer purchaseRestrictions; // 限购数量
            public String recommend;
            public Double salesPrice; // 购买价格
            public int sort;
            public Integer salesVolume;
            public Double scribingPrice;
        }
    }
}
