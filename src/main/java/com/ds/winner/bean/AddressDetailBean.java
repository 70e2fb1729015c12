/*
 * Holds one saved address as a response made of a code, a msg and a data body. DataBean carries
 * the receiver, the region parts and the map coordinates, and each public field has a matching
 * getter. Compared with a row of AddressListBean it has no id or address type, but it adds
 * longitude and latitude.
 */
package com.ds.winner.bean;

public class AddressDetailBean {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String receiveName;
        public String receivePhone;
        public String province;
        public String city;
        public String area;
        public String locations;
        public String address;
        /**
         * Coordinates arrive as numeric strings and are read with Double.valueOf.
         */
        public String longitude;
        /**
         * As with longitude, Double.valueOf throws NullPointerException on a null value and
         * NumberFormatException on non-numeric text, so missing coordinates need a check first.
         */
        public String latitude;
        /**
         * Left unset, it reads as false; its getter is isIsDefault, while the field keeps the
         * plain name.
         */
        public boolean isDefault;

        public String getReceiveName() {
            return receiveName;
        }

        public String getReceivePhone() {
            return receivePhone;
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

        public String getLocations() {
            return locations;
        }

        public String getAddress() {
            return address;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public boolean isIsDefault() {
            return isDefault;
        }
    }
}
