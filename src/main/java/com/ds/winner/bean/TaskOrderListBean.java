/*
 * Holds one page of task orders: DataBean pairs a PaginationBean with ListBean rows, each nesting
 * an address and a list of goods entries. The row types mirror those in TaskOrderDetailBean but
 * are separate classes with some fields typed differently, so a row cannot be passed where a
 * detail type is expected.
 */
package com.ds.winner.bean;

import java.util.List;

public class TaskOrderListBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public PaginationBean pagination;
        public List<ListBean> list;

        public static class PaginationBean {

            public int total;
            public int pageSize;
            public int currentPage;
        }

        public static class ListBean {

            public String orderNo;
            /**
             * These time fields are Strings here, so they are null when unset.
             */
            public String staySurplusTime;
            public int orderStatus;
            public int taskStatus;
            public String stayTaskTime;
            public String taskTime;
            public String taskPlanTime;
            public String completeTime;
            public String expressTime;
            public int feePriceSize;
            public double goodsBrokerage;
            public int stock;
            /**
             * An int, so a missing value reads as 0; the detail bean types timeoutTime as Object.
             */
            public int timeoutTime;
            public boolean isTimeout;
            public int platform;
            public double judgeTaskPrice;
            public AppAddressInfoVoBean appAddressInfoVo;
            public List<AppOrderListGoodsVosBean> appOrderListGoodsVos;

            public static class AppAddressInfoVoBean {

                public String id;
                public String receiveName;
                public String receivePhone;
                public String province;
                public String city;
                public String area;
                public String address;
                public String longitude;
                public String latitude;
                public String createTime;
                public boolean isDefault;
                /**
                 * Object here, String in TaskOrderDetailBean's address type.
                 */
                public Object headIcon;
                public int distanceSphere;
                public String locations;
            }

            public static class AppOrderListGoodsVosBean {

                public String goodsId;
                public String id;
                public String name;
                public String coverImage;
                public int goodsNum;
                public double salesPrice;
                public double scribingPrice;
                public String goodsSpecsPriceId;
                public String specsValName;
                /**
                 * Typed Object, so any value must be inspected before use.
                 */
                public Object appOrderEvaluateVo;
            }
        }
    }
}
