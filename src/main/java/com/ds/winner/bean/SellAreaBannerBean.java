/*
 * Holds a flat list of banners, each with name, image, an int type, a link and a goodsId.
 */
package com.ds.winner.bean;

import java.util.List;

public class SellAreaBannerBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String name;
        public String image;
        public int type;
        public String link;
        public String goodsId;
    }
}
