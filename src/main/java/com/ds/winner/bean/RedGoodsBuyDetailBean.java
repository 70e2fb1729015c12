/*
 * Holds the detail of one red-packet goods purchase in the code, msg and data envelope. It gives
 * the order number and time, the red packet's status, amount and credit time, the queue name and
 * ranking, and the goods line that was bought.
 */
package com.ds.winner.bean;

public class RedGoodsBuyDetailBean {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String orderNo;
        public String createTime;
        /**
         * 2 once the red packet is credited.
         */
        public int redStatus;
        /**
         * The credited amount and its time sit beside redStatus; redToTime is kept as the server's
         * text, with no parsing here.
         */
        public double redToPrice;
        public String redToTime;
        /**
         * e.g. "X市队列".
         */
        public String queueName;
        /**
         * Position in the queue named by queueName; it reads as 0 when the key is absent.
         */
        public int ranking;
        public AppOrderListGoodsVOBean appOrderListGoodsVO;

        public String getOrderNo() {
            return orderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * An absent key reads as 0 here, never as 2.
         */
        public int getRedStatus() {
            return redStatus;
        }

        public double getRedToPrice() {
            return redToPrice;
        }

        public String getRedToTime() {
            return redToTime;
        }

        public String getQueueName() {
            return queueName;
        }

        public int getRanking() {
            return ranking;
        }

        public AppOrderListGoodsVOBean getAppOrderListGoodsVO() {
            return appOrderListGoodsVO;
        }

        public static class AppOrderListGoodsVOBean {

            /**
             * Unlike the goods type of the purchase-log rows, this one also carries totalPrice;
             * salesPrice and goodsNum stay per line.
             */
            public double totalPrice;
            public String coverImage;
            public String name;
            public String specsValName;
            public int goodsNum;
            public double salesPrice;

            public double getTotalPrice() {
                return totalPrice;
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
        }
    }
}
