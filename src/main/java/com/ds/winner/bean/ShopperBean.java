/*
 * Holds one reply about the caller's shopper record: a numeric code and message beside a DataBean
 * with the person's details, certificate data and uploaded image names. Only the nested DataBean
 * is Serializable; being a static nested class it carries no hidden reference to the outer bean,
 * which is not Serializable and would otherwise make serializing it fail.
 */
package com.ds.winner.bean;

import java.io.Serializable;

public class ShopperBean {

    /**
     * code and msg have no getters and are read as public fields; only data has one.
     */
    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        // Null until data is assigned, so callers check it before reading status or any detail.
        return data;
    }

    /**
     * Travels as a Serializable extra to the application screen.
     */
    public static class DataBean implements Serializable {

        /**
         * 1 in review, 2 approved, 3 rejected.
         */
        public int status;
        /**
         * String fields stay null when unset; show them through a null-safe setter such as
         * XUtil.setText.
         */
        public String refuseReason;
        public String realName;
        public int gender;
        public String telePhone;
        public String certificatesNumber;
        public String province;
        public String city;
        public String area;
        public String address;
        /**
         * Uploaded image names.
         */
        public String certificatesFront;
        /**
         * Like certificatesFront, these hold image names rather than image data.
         */
        public String certificatesReverse;
        public String photo;

        public int getStatus() {
            return status;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public String getRealName() {
            return realName;
        }

        public int getGender() {
            return gender;
        }

        public String getTelePhone() {
            return telePhone;
        }

        public String getCertificatesNumber() {
            return certificatesNumber;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getCertificatesFront() {
            return certificatesFront;
        }

        public String getCertificatesReverse() {
            return certificatesReverse;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
