/*
 * Holds the index screen data: DataBean bundles a user summary, one page of goods, a carousel list
 * and a list of users with red amounts. The goods page nests its own PaginationBean and ListBean,
 * separate from the same-named types in other beans.
 */
package com.ds.winner.bean;

import java.util.List;

public class IndexDataBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public UserInfoBean userInfo;
        public AppGoodsListVosBean appGoodsListVos;
        public List<CarouselsBean> carousels;
        public List<RedUsersBean> redUsers;

        /**
         * Nested here, so it is distinct from the top-level UserInfoBean in the same package;
         * imports must name the right one.
         */
        public static class UserInfoBean {

            public String headIcon;
            public String nickName;
            public String realName;
            public int ranking;
            public int spotNum;
            public String startTime;
            public String endTime;
        }

        public static class AppGoodsListVosBean {

            public PaginationBean pagination;
            public List<ListBean> list;

            public static class PaginationBean {

                public int total;
                public int pageSize;
                public int currentPage;
            }

            public static class ListBean {

                public String id;
                public String goodsId;
                public String coverImage;
                public String name;
                public double salesPrice;
                public double scribingPrice;
                public int realSalesVolume;
                public int stock;
                /**
                 * An int, so an absent limit reads as 0.
                 */
                public int purchaseRestrictions;
                public String recommend;
                public int sort;
            }
        }

        /**
         * Same field set as SellAreaBannerBean.DataBean, but the two are separate types and not
         * interchangeable.
         */
        public static class CarouselsBean {

            public String id;
            public String name;
            public String image;
            public int type;
            public String link;
            public String goodsId;
        }

        public static class RedUsersBean {

            public String nickName;
            public String userId;
            public String realName;
            public double redPrice;
        }
    }
}
