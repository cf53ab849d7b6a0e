package com.example.zhongcao.entity;

import java.util.List;

/**
 * Search result page: {"min_id": 2, "tb_p": 1, "data": [...]}; min_id and tb_p are the cursors of the next page,
 * item_from is "haodanku" for items of that source.
 */
public class SearchBean {
    private int min_id;
    private int tb_p;
    private List<DataBean> data;

    public int getMin_id() {
        return min_id;
    }

    public int getTb_p() {
        return tb_p;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String itemid;
        private String itemtitle;
        private String itempic;
        private String itemprice;
        private String itemendprice;
        private String itemsale;
        private String couponmoney;
        private String tkmoney;
        private String tkrates;
        private String shoptype;
        private String shopname;
        private String sellernick;
        private String item_from;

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

        public String getItemprice() {
            return itemprice;
        }

        public void setItemprice(String itemprice) {
            this.itemprice = itemprice;
        }

        public String getItemendprice() {
            return itemendprice;
        }

        public void setItemendprice(String itemendprice) {
            this.itemendprice = itemendprice;
        }

        public String getItemsale() {
            return itemsale;
        }

        public void setItemsale(String itemsale) {
            this.itemsale = itemsale;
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

        public String getTkrates() {
            return tkrates;
        }

        public void setTkrates(String tkrates) {
            this.tkrates = tkrates;
        }

        public String getShoptype() {
            return shoptype;
        }

        public void setShoptype(String shoptype) {
            this.shoptype = shoptype;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getSellernick() {
            return sellernick;
        }

        public void setSellernick(String sellernick) {
            this.sellernick = sellernick;
        }

        public String getItem_from() {
            return item_from;
        }
    }
}
