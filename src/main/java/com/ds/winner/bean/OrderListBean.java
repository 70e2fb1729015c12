/*
 * Holds one page of the order list in the code, msg and data envelope: pagination figures plus one
 * row per order with its type and status codes, prices, phones and goods lines. The row type is
 * also filled from the JSON of an order detail or an after-sale row, so its keys follow those
 * sources too. Goods lines carry two fields the server never sends, the picked comment images and
 * the count the comment upload waits for; the comment flow fills both on the client.
 */
package com.ds.winner.bean;

import java.util.ArrayList;
import java.util.List;

public class OrderListBean {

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
             * Only total has a getter here; pageSize and currentPage stay reachable as public
             * fields.
             */
            public int getTotal() {
                return total;
            }
        }

        /**
         * Also filled from the JSON of an order detail or an after-sale row, so keys match theirs.
         */
        public static class ListBean {

            public String orderNo;
            /**
             * The type and status fields are plain ints, so a key missing from the JSON reads as 0
             * rather than null, and isAfter reads as false.
             */
            public int orderType;
            public int expressType;
            public int orderStatus;
            public int taskStatus;
            public int orderAfterStatus;
            public boolean isAfter;
            /**
             * Greater than 0 when the goods can be reissued from stock.
             */
            public int stockNum;
            public String writeCode;
            /**
             * Prices are doubles taken as sent, so arithmetic on them is binary floating point:
             * 0.1 + 0.2 gives 0.30000000000000004.
             */
            public double totalPrice;
            public double actualPrice;
            /**
             * Pay deadline, "yyyy-MM-dd HH:mm:ss".
             */
            public String stayPayTime;
            public String shopTelePhone;
            public String clerkTelePhone;
            public List<AppOrderListGoodsVosBean> appOrderListGoodsVos;

            public String getOrderNo() {
                return orderNo;
            }

            public int getOrderType() {
                return orderType;
            }

            public int getExpressType() {
                return expressType;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public int getTaskStatus() {
                return taskStatus;
            }

            public int getOrderAfterStatus() {
                return orderAfterStatus;
            }

            public int getStockNum() {
                return stockNum;
            }

            public String getWriteCode() {
                return writeCode;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public double getActualPrice() {
                return actualPrice;
            }

            public String getStayPayTime() {
                return stayPayTime;
            }

            public String getShopTelePhone() {
                return shopTelePhone;
            }

            public String getClerkTelePhone() {
                return clerkTelePhone;
            }

            public List<AppOrderListGoodsVosBean> getAppOrderListGoodsVos() {
                return appOrderListGoodsVos;
            }

            /**
             * This is the only setter among the order fields, so a screen can overwrite the parsed
             * task status in place on its own copy of the row.
             */
            public void setTaskStatus(int taskStatus) {
                this.taskStatus = taskStatus;
            }

            public boolean isAfter() {
                return isAfter;
            }

            public static class AppOrderListGoodsVosBean {

                public String goodsId;
                public String coverImage;
                public String name;
                public String specsValName;
                public int goodsNum;
                public double salesPrice;
                /**
                 * Client side only: the images picked for a comment on this goods.
                 */
                public List<String> imgList;
                /**
                 * Client side only: how many picked images the comment upload waits for.
                 */
                public int commentImgSize;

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

                public double getSalesPrice() {
                    return salesPrice;
                }

                public int getCommentImgSize() {
                    return commentImgSize;
                }

                /**
                 * Written by the comment flow and read back through getCommentImgSize; it stays 0
                 * until set.
                 */
                public void setCommentImgSize(int commentImgSize) {
                    this.commentImgSize = commentImgSize;
                }

                /**
                 * Never null, also for rows parsed from JSON without the key.
                 */
                public List<String> getImgList() {
                    // Creates the list on the first call and stores it in the field, so items
                    // added to the returned list stay with this goods line. A row parsed without
                    // imgList gets a fresh empty list on its first call and that same list on
                    // every later call.
                    if (imgList == null) {
                        imgList = new ArrayList<>();
                    }
                    return imgList;
                }
            }
        }
    }
}
