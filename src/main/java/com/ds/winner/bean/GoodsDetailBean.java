/*
 * Holds one goods detail: DataBean carries prices, counts and text fields, a list of evaluations
 * and a list of spec groups, each group listing its values.
 */
package com.ds.winner.bean;

import java.util.List;

public class GoodsDetailBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String goodsId;
        public String goodsSpecsPriceId;
        public String id;
        public String name;
        public double salesPrice; // 销售价格
        public double purchasePrice;
        public double scribingPrice; // 划线价格
        public int realSalesVolume; // 销量
        public int evaluateNum; // 评论数
        public String details;
        public String images;
        public String shareImage;
        public int cartNum;
        public String specsValName;
        public List<GoodsEvaluateListsBean> goodsEvaluateLists;
        public List<GoodsSpecsListsBean> goodsSpecsLists;

        public static class GoodsSpecsListsBean {

            public String name;
            public String id;
            /**
             * Each value carries isCheck and isEnable flags, so selection state can be set on the
             * value objects themselves.
             */
            public List<GoodsSpecsValListsBean> goodsSpecsValLists;

            public static class GoodsSpecsValListsBean {

                public String name;
                public String id;

                public boolean isCheck;         // 是否选中
                /**
                 * Initialised to true, so a value created without an explicit setting starts
                 * enabled, while isCheck starts false.
                 */
                public boolean isEnable = true;  // 是否可选
            }
        }
    }
}
