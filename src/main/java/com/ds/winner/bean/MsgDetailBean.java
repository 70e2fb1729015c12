/*
 * Holds the response for one message's detail in the code, msg and data envelope, where data
 * carries the message's type code, its text and its creation time.
 */
package com.ds.winner.bean;

public class MsgDetailBean {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * "1" system, "2" order, "3" delivery message.
         */
        public String type;
        public String content;
        public String createTime;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
