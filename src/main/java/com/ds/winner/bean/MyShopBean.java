/*
 * Holds one shop record with location, license, photo, contact and status fields.
 */
package com.ds.winner.bean;

import java.io.Serializable;

/**
 * Both this class and DataBean implement Serializable, so the whole object can be serialized;
 * neither declares serialVersionUID, so the default computed one applies.
 */
public class MyShopBean implements Serializable {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean implements Serializable {

        public String id;
        public String name;
        public String businessLicense;
        public String shopPhoto;
        public String province;
        public String city;
        public String area;
        public String address;
        public String longitude;
        public String latitude;
        public String telePhone;
        public int status;
        public String refuseReason; // 审核驳回原因
    }
}
