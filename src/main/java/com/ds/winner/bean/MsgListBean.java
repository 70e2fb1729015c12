/*
 * Holds one page of the message list in the code, msg and data envelope, where data pairs
 * pagination figures with that page's message rows. Each row carries an id, a type code, a read
 * flag, the text and its creation time. setIsRead is the only setter, so a row's read state can be
 * changed on the client after the page is loaded.
 */
package com.ds.winner.bean;

import java.util.List;

public class MsgListBean {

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

            public int getTotal() {
                return total;
            }
        }

        public static class ListBean {

            public String id;
            /**
             * "1" system, "2" order, "3" delivery message.
             */
            public String type;
            /**
             * A missing key leaves it false, the Java default for a boolean.
             */
            public boolean isRead;
            public String content;
            public String createTime;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public boolean isIsRead() {
                return isRead;
            }

            public void setIsRead(boolean isRead) {
                this.isRead = isRead;
            }
        }
    }
}
