/*
 * Holds one page of saved addresses in a code, msg and data response: pagination counts sit beside
 * the list of address rows. Each row adds an id and an address type to the receiver and region
 * fields that the single-address detail has, but carries no coordinates.
 */
package com.ds.winner.bean;

import java.io.Serializable;
import java.util.List;

public class AddressListBean {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public PaginationBean pagination;
        /**
         * Null when the response leaves it out, so callers check it before iterating.
         */
        public List<ListBean> list;

        public PaginationBean getPagination() {
            return pagination;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Only total has a getter; pageSize and currentPage are read as public fields.
         */
        public static class PaginationBean {

            public int total;
            public int pageSize;
            public int currentPage;

            public int getTotal() {
                return total;
            }
        }

        /**
         * Travels as the Serializable extra "bean" from the address picker.
         */
        public static class ListBean implements Serializable {

            /**
             * A String id, so rows are compared with equals rather than ==.
             */
            public String id;
            /**
             * 1 logistics address, 2 delivery address.
             */
            public int addrType;
            public String receiveName;
            public String receivePhone;
            public String province;
            public String city;
            public String area;
            public String locations;
            public String address;
            /**
             * Left unset, it reads as false, so a row sent without the flag shows as not default.
             */
            public boolean isDefault;

            public String getId() {
                return id;
            }

            public int getAddrType() {
                return addrType;
            }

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

            /**
             * Both names read the same isDefault flag.
             */
            public boolean isDefault() {
                return isDefault;
            }

            public boolean isIsDefault() {
                return isDefault;
            }
        }
    }
}
