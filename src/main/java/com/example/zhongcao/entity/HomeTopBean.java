/*
 * Defines the goods item shape shared across the app's lists: ItemInfoBean holds the id, title,
 * picture, prices, coupon, commission, sales and shop type. The list item beans extend it, so code
 * written against ItemInfoBean can read any of them. HomeTopBean itself has no fields.
 */
package com.example.zhongcao.entity;

/**
 * Holder of the goods item shape (see HomeBean.item_info); the item beans of the other lists extend it.
 */
public class HomeTopBean {
    /**
     * Every value is kept as a String, prices and sales included, so any arithmetic needs parsing
     * first. The setters let code fill an item by hand from other data.
     */
    public static class ItemInfoBean {
        private String itemid;
        private String itemtitle;
        private String itempic;
        private String itemendprice;
        private String couponmoney;
        private String tkmoney;
        private String itemsale;
        /**
         * Compared as text, for example against "B"; a bean whose shoptype was never set returns
         * null, so put the literal first when comparing.
         */
        private String shoptype;

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getItemtitle() {
            return itemtitle;
        }

        public void setItemtitle(String itemtitle) {
            this.itemtitle = itemtitle;
        }

        public String getItempic() {
            return itempic;
        }

        public void setItempic(String itempic) {
            this.itempic = itempic;
        }

        public String getItemendprice() {
            return itemendprice;
        }

        public void setItemendprice(String itemendprice) {
            this.itemendprice = itemendprice;
        }

        public String getCouponmoney() {
            return couponmoney;
        }

        public void setCouponmoney(String couponmoney) {
            this.couponmoney = couponmoney;
        }

        public String getTkmoney() {
            return tkmoney;
        }

        public void setTkmoney(String tkmoney) {
            this.tkmoney = tkmoney;
        }

        public String getItemsale() {
            return itemsale;
        }

        public void setItemsale(String itemsale) {
            this.itemsale = itemsale;
        }

        public String getShoptype() {
            return shoptype;
        }

        public void setShoptype(String shoptype) {
            this.shoptype = shoptype;
        }
    }
}
