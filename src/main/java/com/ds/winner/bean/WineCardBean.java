/*
 * Carries one page of wine-card rows under a code and message. The same ListBean type serves two
 * row kinds: card rows use id, goodsPic, goodsName, remainNum, cardNo and cardExpdate, and usage
 * rows use the fields from optName on. Fields a row does not use keep their defaults, null for
 * text and 0 for counts.
 */
package com.ds.winner.bean;

import java.util.List;

public class WineCardBean {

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
            /**
             * Only total has a getter; the other two counters are read as fields.
             */
            public int currentPage;

            public int getTotal() {
                return total;
            }
        }

        /**
         * One row type for both the card list and the usage rows of a card.
         */
        public static class ListBean {

            /**
             * Text, not a number, so compare ids with equals rather than ==.
             */
            public String id;
            public String goodsPic;
            public String goodsName;
            /**
             * remainNum on a card row and reNum on a usage row are separate fields; read the one
             * that matches the row kind.
             */
            public int remainNum;
            public String cardNo;
            /**
             * "yyyy-MM-dd hh:mm:ss".
             */
            public String cardExpdate;
            /**
             * optName, num, reNum and createTime fill the usage rows of one card.
             */
            public String optName;
            public int num;
            public int reNum;
            public String createTime;

            public String getId() {
                return id;
            }

            public String getGoodsPic() {
                return goodsPic;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getRemainNum() {
                return remainNum;
            }

            public String getCardNo() {
                return cardNo;
            }

            public String getCardExpdate() {
                return cardExpdate;
            }

            public String getOptName() {
                return optName;
            }

            public int getNum() {
                return num;
            }

            public int getReNum() {
                return reNum;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
