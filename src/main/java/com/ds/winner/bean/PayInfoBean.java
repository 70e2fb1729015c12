/*
 * Holds the pay-order response in the code, msg and data envelope. Its data carries either an
 * Alipay order string or the separate fields of a WeChat pay request.
 */
package com.ds.winner.bean;

public class PayInfoBean {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The Alipay order string; the other fields are the WeChat order.
         */
        public String body;
        public String appId;
        public String sign;
        public String mchId;
        public String prepayId;
        public String nonceStr;
        /**
         * Every field, the timestamp included, is kept as the string that was sent; nothing here
         * converts or checks any of them.
         */
        public String timestamp;

        public String getBody() {
            return body;
        }

        public String getAppId() {
            return appId;
        }

        public String getSign() {
            return sign;
        }

        public String getMchId() {
            return mchId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
