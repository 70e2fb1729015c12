/*
 * Holds one page of the shopping cart in a code, msg and data response. Unlike the other list
 * beans, its rows can be changed through setters. The quantity and the client-side selection
 * change on the object inside the list, so every holder of that list sees the change.
 */
package com.ds.winner.bean;

import java.util.List;

public class CartListBean {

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

        /**
         * Selected rows are turned into JSON and read back as
         * OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean, so the shared keys keep the same names.
         */
        public static class ListBean {

            /**
             * The cart line id.
             */
            public String id;
            /**
             * Each row carries three ids: id for the cart line, goodsId for the goods and
             * goodsSpecsPriceId for the spec price.
             */
            public String goodsId;
            public String goodsSpecsPriceId;
            public String coverImage;
            public String name;
            public String specsValName;
            public int goodsNum;
            /**
             * The unit price as a double, so a line total such as 0.1 × 3 gives
             * 0.30000000000000004 and needs rounding for display.
             */
            public double salesPrice;
            /**
             * Client-side selection only; the server never sends it, so rows start unselected.
             */
            public boolean checkMakeOrder;

            public String getId() {
                return id;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsSpecsPriceId() {
                return goodsSpecsPriceId;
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

            public double getSalesPrice() {
                return salesPrice;
            }

            public boolean isCheckMakeOrder() {
                return checkMakeOrder;
            }

            /**
             * Nothing checks the bound: any int, including zero or a negative number, is stored as
             * given.
             */
            public void setGoodsNum(int goodsNum) {
                this.goodsNum = goodsNum;
            }

            /**
             * Only sets the field; nothing here sends the choice to the server.
             */
            public void setCheckMakeOrder(boolean checkMakeOrder) {
                this.checkMakeOrder = checkMakeOrder;
            }
        }
    }
}
