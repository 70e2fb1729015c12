/*
 * Holds one page of the user's stock in the code, msg and data envelope: pagination figures plus
 * one row per stocked goods with its two ids, cover, name, spec text and count. Unlike the other
 * list responses here, it exposes getCode, so callers can read the result code through a getter.
 */
package com.ds.winner.bean;

import java.util.List;

public class MyStockListBean {

    public int code;
    public String msg;
    public DataBean data;

    public int getCode() {
        return code;
    }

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
             * Only total has a getter; pageSize and currentPage are reachable only through the
             * public fields.
             */
            public int getTotal() {
                return total;
            }
        }

        public static class ListBean {

            /**
             * The stock line id, used for pickup; goodsId keys the stock log.
             */
            public String id;
            public String goodsId;
            public String coverImage;
            public String name;
            public String specsValName;
            /**
             * How many of this goods are held; an absent key reads as 0.
             */
            public int goodsNum;

            public String getId() {
                return id;
            }

            public String getGoodsId() {
                return goodsId;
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

            public int getGoodsNum() {
                return goodsNum;
            }
        }
    }
}
