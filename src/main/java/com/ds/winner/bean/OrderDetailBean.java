package com.ds.winner.bean;

import java.util.List;

public class OrderDetailBean {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Handed to the after-sale and comment screens as JSON and read back there as
     * OrderListBean.DataBean.ListBean, so the keys the two share keep the same names and types.
     */
    public static class DataBean {

        public String orderNo;
        public int orderStatus;
        public int orderType;
        public int expressType;
        /**
         * Screens may rewrite it locally (5 is shown as 2 to a normal user).
         */
        public int taskStatus;
        public int payMode;
        public int platform;
        /**
         * true once an after-sale request exists for the order.
         */
        public boolean isAfter;
        public int feePriceSize;
        public int stock;
        public int stockNum;
        /**
         * Minutes past the delivery deadline; 0 when on time.
         */
        public int timeoutTime;
        public double totalPrice;
        public double redPrice;
        public double freight;
        public double deliveryFeePrice;
        public double actualPrice;
        public double stockPrice;
        public double judgeTaskPrice;
        public String createTime;
        /**
         * Pay deadline, "yyyy-MM-dd HH:mm:ss".
         */
        public String stayPayTime;
        public String payTime;
        public String deliveryTime;
        public String completeTime;
        public String stayTaskTime;
        public String taskTime;
        public String taskPlanTime;
        public String cancelTime;
        /**
         * Delivery time in minutes.
         */
        public String expressTime;
        public String remarks;
        public String writeCode;
        public AppAddressInfoVoBean appAddressInfoVo;
        public List<AppOrderListGoodsVosBean> appOrderListGoodsVos;
        /**
         * The promotion point serving a same-city order; null when none.
         */
        public ShopDistanceVoBean shopDistanceVo;
        /**
         * The courier who took the task; null when none.
         */
        public AppDeliveryClerkDistanceVoBean appDeliveryClerkDistanceVo;

        public int getPlatform() {
            return platform;
        }

        public String getExpressTime() {
            return expressTime;
        }

        public String getRemarks() {
            return remarks;
        }

        public AppAddressInfoVoBean getAppAddressInfoVo() {
            return appAddressInfoVo;
        }

        public List<AppOrderListGoodsVosBean> getAppOrderListGoodsVos() {
            return appOrderListGoodsVos;
        }

        public ShopDistanceVoBean getShopDistanceVo() {
            return shopDistanceVo;
        }

        public AppDeliveryClerkDistanceVoBean getAppDeliveryClerkDistanceVo() {
            return appDeliveryClerkDistanceVo;
        }

        public static class AppAddressInfoVoBean {

            public String receiveName;
            public String receivePhone;
            public String province;
            public String city;
            public String area;
            public String locations;
            public String address;
            /**
             * Coordinates arrive as numeric strings and are read with Double.valueOf.
             */
            public String latitude;
            public String longitude;
            /**
             * The buyer's portrait, used as the map marker.
             */
            public String headIcon;

            public String getReceiveName() {
                return receiveName;
            }

            public String getReceivePhone() {
                return receivePhone;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getLocations() {
                return locations;
            }

            public String getAddress() {
                return address;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }

        public static class AppOrderListGoodsVosBean {

            /**
             * Carried along when the order is handed to the comment screen as JSON.
             */
            public String goodsId;
            public String coverImage;
            public String name;
            public String specsValName;
            public int goodsNum;
            public double salesPrice;
            /**
             * null while the goods has not been reviewed.
             */
            public AppOrderEvaluateVoBean appOrderEvaluateVo;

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

            public static class AppOrderEvaluateVoBean {

                public String content;
                public int star;
                /**
                 * Uploaded image names joined with commas.
                 */
                public String images;
            }
        }

        public static class ShopDistanceVoBean {

            public String shopPhoto;
            public String name;
            public String telePhone;
            /**
             * Numeric strings; empty when the shop has no position.
             */
            public String latitude;
            public String longitude;
        }

        public static class AppDeliveryClerkDistanceVoBean {

            public String photo;
            public String realName;
            public String telePhone;
            /**
             * Numeric strings; empty when the courier has no position.
             */
            public String latitude;
            public String longitude;
        }
    }
}
