/*
 * Carries the caller's two task counters, accepted and completed, in a DataBean under a code and
 * message; the counts are plain ints and read as 0 when unset.
 */
package com.ds.winner.bean;

public class TaskOrderNumBean {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The caller's accepted tasks.
         */
        public int thenOrderNum;
        /**
         * The caller's completed tasks.
         */
        public int completeOrderNum;

        public int getThenOrderNum() {
            return thenOrderNum;
        }

        public int getCompleteOrderNum() {
            return completeOrderNum;
        }
    }
}
