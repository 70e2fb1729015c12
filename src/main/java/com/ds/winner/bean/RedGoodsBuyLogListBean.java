/*
 * Holds one page of red-packet goods purchases in the code, msg and data envelope: pagination
 * figures plus one row per purchase with its id, time, red packet status, queue name, ranking and
 * goods line. The rows carry no red packet amount and no credit time. The purchase detail response
 * has those two values, next to the same status, queue and ranking fields.
 */
package com.ds.winner.bean;

import java.util.List;

public class RedGoodsBuyLogListBean {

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
             * Only total has a getter; pageSize and currentPage are reachable only as public
             * fields.
             */
            public int getTotal() {
                return total;
            }
        }

        public static class ListBean {

            public String id;
            public String createTime;
            /**
             * 2 once the red packet is credited.
             */
            public int redStatus;
            /**
             * e.g. "X市队列".
             */
            public String queueName;
            /**
             * An int, so a missing ranking reads as 0.
             */
            public int ranking;
            public AppOrderListGoodsVOBean appOrderListGoodsVO;

            public String getId() {
                return id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getRedStatus() {
                return redStatus;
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

            /**
             * Holds per-line goods data only; it has no totalPrice, unlike the goods type in the
             * purchase detail response.
             */
            public static class AppOrderListGoodsVOBean {

                public String coverImage;
                public String name;
                public String specsValName;
                public int goodsNum;
                /**
                 * salesPrice is a double, so multiplying it by goodsNum is floating point: 3 × 0.1
                 * gives 0.30000000000000004.
                 */
                public double salesPrice;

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
}
