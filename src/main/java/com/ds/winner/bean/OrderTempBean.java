/*
 * Holds the order-confirmation preview the server computes before an order is placed: counts,
 * goods price, red packet, freight, totals, the taste stock figures, the promotion point, the
 * delivery coordinates and the goods lines. The goods-line type also travels the other way. The
 * goods screens build it through its setters, pass it between screens as JSON and submit it by
 * field name, so renaming one of its fields changes the key that is sent.
 */
package com.ds.winner.bean;

import java.util.List;

public class OrderTempBean {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public int goodsNum;
        /**
         * Money fields are doubles taken as sent, and this class computes none of them, so any
         * relation between goodsPrice, redPrice, freight, stockPrice and totalPrice comes from the
         * server.
         */
        public double goodsPrice;
        /**
         * Consumption red packet applied.
         */
        public double redPrice;
        public double freight;
        public double totalPrice;
        /**
         * Value covered by the taste stock.
         */
        public double stockPrice;
        /**
         * Remaining taste stock, or the distribution stock of a purchase.
         */
        public int stock;
        /**
         * Upper bound of the taste quantity.
         */
        public int goodsStock;
        /**
         * The promotion point of a same-city order; null when none is near.
         */
        public ShopInfoVoBean shopInfoVo;
        /**
         * For the delivery address, only the coordinates are mapped.
         */
        public AppAddressInfoVoBean appAddressInfoVo;
        public List<AppOrderConfirmGoodsVoBean> appOrderConfirmGoodsVo;

        public int getGoodsNum() {
            return goodsNum;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public double getRedPrice() {
            return redPrice;
        }

        public double getFreight() {
            return freight;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public double getStockPrice() {
            return stockPrice;
        }

        /**
         * An int, so an absent key reads as 0, which cannot be told apart from no stock left.
         */
        public int getStock() {
            return stock;
        }

        /**
         * An absent key also reads as 0 here.
         */
        public int getGoodsStock() {
            return goodsStock;
        }

        public ShopInfoVoBean getShopInfoVo() {
            return shopInfoVo;
        }

        public AppAddressInfoVoBean getAppAddressInfoVo() {
            return appAddressInfoVo;
        }

        public List<AppOrderConfirmGoodsVoBean> getAppOrderConfirmGoodsVo() {
            return appOrderConfirmGoodsVo;
        }

        public static class ShopInfoVoBean {

            public String id;
            public String name;
            public String shopPhoto;
            /**
             * Numeric strings, read with Double.valueOf.
             */
            public String latitude;
            /**
             * Double.valueOf throws NullPointerException on null and NumberFormatException on an
             * empty or non-numeric string, so a shop sent without a position fails when these are
             * converted.
             */
            public String longitude;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getShopPhoto() {
                return shopPhoto;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }

        public static class AppAddressInfoVoBean {

            /**
             * Numeric strings, read with Double.valueOf.
             */
            public String latitude;
            /**
             * The same conversion rule applies here: a null or empty coordinate throws when it is
             * read as a number.
             */
            public String longitude;

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }

        /**
         * Built by the goods screens, passed between screens as JSON and sent by field name as the
         * submitted goods of an order.
         */
        public static class AppOrderConfirmGoodsVoBean {

            /**
             * id, goodsId and goodsSpecsPriceId are separate keys, and each setter writes only its
             * own field, so a line built by hand holds null for any id that was not set.
             */
            public String id;
            public String goodsId;
            public String goodsSpecsPriceId;
            public String coverImage;
            public String name;
            public String specsValName;
            /**
             * Unset numeric fields stay at 0 or 0.0 rather than null.
             */
            public int goodsNum;
            public double salesPrice;
            /**
             * The per-line stock, kept apart from the preview's own stock field.
             */
            public int stock;

            public String getId() {
                return id;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsSpecsPriceId() {
                return goodsSpecsPriceId;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public String getName() {
                return name;
            }

            public String getSpecsValName() {
                return specsValName;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public double getSalesPrice() {
                return salesPrice;
            }

            public int getStock() {
                return stock;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setGoodsSpecsPriceId(String goodsSpecsPriceId) {
                this.goodsSpecsPriceId = goodsSpecsPriceId;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSpecsValName(String specsValName) {
                this.specsValName = specsValName;
            }

            public void setGoodsNum(int goodsNum) {
                this.goodsNum = goodsNum;
            }

            public void setSalesPrice(double salesPrice) {
                this.salesPrice = salesPrice;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }
        }
    }
}
