/*
 * Holds the city-lookup response, whose data carries only the city queue id inside the code, msg
 * and data envelope.
 */
package com.ds.winner.bean;

public class QueryCityBean {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The city queue id.
         */
        public String id;

        public String getId() {
            return id;
        }
    }
}
