/*
 * Holds a ranking response whose data is a bare list of entries, each with a portrait, a nickname
 * and a spot count, with no pagination wrapper around it.
 */
package com.ds.winner.bean;

import java.util.List;

public class RankListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        public String headIcon;
        public String nickName;
        public int spotNum;

        public String getHeadIcon() {
            return headIcon;
        }

        public String getNickName() {
            return nickName;
        }

        public int getSpotNum() {
            return spotNum;
        }
    }
}
