/*
 * Holds one after-sale detail in a code, msg and data envelope; DataBean keeps order-level fields
 * next to a list of per-goods entries. Primitive fields such as afterType and refundPrice read as
 * 0 when no value is set, while String and list fields stay null.
 */
package com.ds.winner.bean;

import java.util.List;

public class AfterDetailBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String orderNo;
        public String returnReason;
        public String refundReason;
        public String returnVoucher;
        public int afterType;
        public int expressType;
        public String expressName;
        public String expressNum;
        public double refundPrice;
        public int orderAfterStatus;
        public String businessReceiverPhone;
        public String businessReceiverName;
        public String businessReceiverAddress;
        public int logisticStatus;
        public String refuseReason;
        public String expressReason;
        public String expressVoucher;
        public int orderType;
        public String expressId;
        public int patchNum;
        /**
         * Each entry describes one goods line of the order; the list is null rather than empty
         * when never assigned.
         */
        public List<AppOrderListGoodsVosBean> appOrderListGoodsVos;

        public static class AppOrderListGoodsVosBean {

            public String id;
            public String goodsId;
            public String name;
            public String coverImage;
            public int goodsNum;
            public double salesPrice;
            public double scribingPrice;
            public String specsValName;
            /**
             * Typed as Object, so any value it holds must be cast or inspected before use.
             */
            public Object appOrderEvaluateVo;
        }
    }
}
