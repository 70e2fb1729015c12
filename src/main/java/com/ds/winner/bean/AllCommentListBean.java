/*
 * Holds one page of comments on a goods item in a code, msg and data response whose data pairs the
 * pagination counts with the comment rows.
 */
package com.ds.winner.bean;

import java.util.List;

public class AllCommentListBean {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public PaginationBean pagination;
        /**
         * Rows are the top-level GoodsEvaluateListsBean, the same class the goods detail uses.
         */
        public List<GoodsEvaluateListsBean> list;

        public PaginationBean getPagination() {
            return pagination;
        }

        public List<GoodsEvaluateListsBean> getList() {
            return list;
        }

        /**
         * Only total has a getter; pageSize and currentPage stay public fields.
         */
        public static class PaginationBean {

            public int total;
            public int pageSize;
            public int currentPage;

            public int getTotal() {
                return total;
            }
        }
    }
}
