/*
 * Holds one invoice profile: header, tax, bank, contact and delivery fields, with invoiceType and
 * headerType as int codes and isDefault as a flag.
 */
package com.ds.winner.bean;

public class InvoiceDetailBean {

    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String id;
        public String invoiceHeader;
        public String companyAddress;
        public String unitTaxNo;
        public String bankDeposit;
        public String bankAccount;
        public String contactTelePhone;
        public String companyTelePhone;
        public String receiveAddress;
        public String receiveEmail;
        public int invoiceType;
        public int headerType;
        /**
         * A primitive boolean, so it reads as false when no value is set.
         */
        public boolean isDefault;
    }
}
