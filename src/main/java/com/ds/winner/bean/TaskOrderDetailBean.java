/*
 * Holds one task order's detail: DataBean carries order amounts, status codes and times, an
 * AppAddressInfoVoBean and a list of goods entries. Many time-related fields are typed Object, so
 * their values must be checked before use, while primitive amounts and counts read as 0 when
 * unset.
 */
package com.ds.winner.bean;

import java.util.List;

public class TaskOrderDetailBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String orderNo;
        public double stockTotalPrice;
        public double stockPrice;
        public double deliveryFeePrice;
        /**
         * Typed Object here while TaskOrderListBean's ListBean uses double for goodsBrokerage, so
         * the same name carries different types in the two beans.
         */
        public Object goodsBrokerage;
        public double totalPrice;
        public double actualPrice;
        public int stockNum;
        public int expressType;
        public double redPrice;
        public int payMode;
        /**
         * taskTime, taskPlanTime and staySurplusTime are Object here but String in
         * TaskOrderListBean.
         */
        public Object taskTime;
        public Object taskPlanTime;
        public Object staySurplusTime;
        public int platform;
        public int orderStatus;
        public int orderType;
        public double judgeTaskPrice;
        public int taskStatus;
        public String payTime;
        public String stayPayTime;
        public String stayTaskTime;
        public String writeCode;
        public int invoiceStatus;
        public String expressTime;
        public Object completeTime;
        /**
         * timeoutTime is Object here but int in TaskOrderListBean's row.
         */
        public Object timeoutTime;
        public Object deliveryTime;
        public AppAddressInfoVoBean appAddressInfoVo;
        public Object appDeliveryClerkDistanceVo;
        public Object remarks;
        public int stock;
        public double freight;
        public Object receivingTime;
        public Object refundTime;
        public Object cancelTime;
        public boolean isTimeout;
        public String createTime;
        public Object shopDistanceVo;
        public List<AppOrderListGoodsVosBean> appOrderListGoodsVos;

        /**
         * Fields match the AppAddressInfoVoBean nested in TaskOrderListBean except headIcon, which
         * is a String here and an Object there; the two are separate types.
         */
        public static class AppAddressInfoVoBean {

            public int distanceSphere;
            public String id;
            public String province;
            public String city;
            public String area;
            public String address;
            public String longitude;
            public String latitude;
            public boolean isDefault;
            public String receiveName;
            public String receivePhone;
            public String createTime;
            public String headIcon;
            public String locations;
        }

        public static class AppOrderListGoodsVosBean {

            public String id;
            public String goodsId;
            public String name;
            public String coverImage;
            public int goodsNum;
            public double salesPrice;
            public double scribingPrice;
            public String goodsSpecsPriceId;
            public String specsValName;
            public Object appOrderEvaluateVo;
        }
    }
}
