/*
 * Carries the caller's team size and total amount in a DataBean under a code and message; both
 * read as 0 when unset.
 */
package com.ds.winner.bean;

public class TeamNumBean {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public int teamNum;
        public double totalPrice;

        public int getTeamNum() {
            return teamNum;
        }

        public double getTotalPrice() {
            return totalPrice;
        }
    }
}
