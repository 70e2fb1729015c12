/*
 * Holds the saved invoice titles in a code, msg and data response. Here data is the list itself,
 * with no pagination around it, so getData returns the rows directly.
 */
package com.ds.winner.bean;

import java.io.Serializable;
import java.util.List;

public class InvoiceListBean {

    public int code;
    public String msg;
    /**
     * Null when the response carries no data.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Travels as the Serializable extra "bean" when a title is picked.
     */
    public static class DataBean implements Serializable {

        /**
         * A String id, so it is compared with equals.
         */
        public String id;
        public String invoiceHeader;
        /**
         * Kept as text; it is null when the response leaves it out.
         */
        public String unitTaxNo;
        /**
         * 1 personal, 2 enterprise.
         */
        public int headerType;
        /**
         * 1 electronic ordinary, 2 special VAT.
         */
        public int invoiceType;

        public String getId() {
            return id;
        }

        public String getInvoiceHeader() {
            return invoiceHeader;
        }

        public String getUnitTaxNo() {
            return unitTaxNo;
        }

        public int getHeaderType() {
            return headerType;
        }

        public int getInvoiceType() {
            return invoiceType;
        }
    }
}
