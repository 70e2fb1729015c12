/*
 * Holds one page of after-sale orders: DataBean pairs a PaginationBean with a list of ListBean
 * rows, and each row nests its own goods entries. Numeric fields are primitives, so an unset count
 * or price reads as 0 rather than null.
 */
package com.ds.winner.bean;

import java.util.List;

public class AfterListBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        /**
         * total, pageSize and currentPage are separate values; nothing here checks that the list
         * size agrees with pageSize.
         */
        public PaginationBean pagination;
        public List<ListBean> list;

        public static class PaginationBean {

            public int total;
            public int pageSize;
            public int currentPage;
        }

        public static class ListBean {

            public String orderNo;
            public double totalPrice;
            public double actualPrice;
            public int orderStatus;
            public int orderType;
            public String writeCode;
            public int afterType;
            public int orderAfterStatus;
            public int logisticStatus;
            public int expressType;
            public String refundReason;
            public double refundPrice;
            public String refuseReason;
            public int stockNum;
            public String taskStatus;
            public int patchNum;
            public List<AppOrderListGoodsVosBean> appOrderListGoodsVos;

            /**
             * Returns the same public field that callers can also read directly, so the getter and
             * direct access always agree.
             */
            public String getOrderNo() {
                return orderNo;
            }

            /**
             * Writes the public field directly with no check, so null is accepted.
             */
            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public static class AppOrderListGoodsVosBean {

                public String goodsId;
                public String id;
                public String name;
                public String coverImage;
                public double scribingPrice;
                public double salesPrice;
                public int goodsNum;
                public String specsValName;
            }
        }
    }
}
