/*
 * Holds one shipment's tracking details: DataBean carries courier and site fields plus a list of
 * ListBean steps, each a time and a status text.
 */
package com.ds.winner.bean;

import java.util.List;

public class ExpressDetailBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String logo;
        public String takeTime;
        public String courier;
        public String courierPhone;
        public String updateTime;
        public String number;
        public String type;
        public String expName;
        public String expSite;
        public String expPhone;
        /**
         * Both flags are Strings, not booleans, so callers must compare or parse text.
         */
        public String deliverystatus;
        public String issign;
        public List<ListBean> list;

        public static class ListBean {

            public String time;
            public String status;
        }
    }
}
