package com.example.zhongcao.entity;

import java.util.List;

/**
 * Home page block: {"item_info": [goods...], "data": [goods...]}; itemsale2 is the sales count in the last two hours.
 */
public class HomeBean {
    private List<HomeTopBean.ItemInfoBean> item_info;
    private List<DataBean> data;

    public List<HomeTopBean.ItemInfoBean> getItem_info() {
        return item_info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String itemid;
        private String itemtitle;
        private String itempic;
        private String itemendprice;
        private String couponmoney;
        private String tkmoney;
        private String itemsale;
        private String shoptype;
        private String itemsale2;

        public String getItemid() {
            return itemid;
        }

        public String getItemtitle() {
            return itemtitle;
        }

        public String getItempic() {
            return itempic;
        }

        public String getItemendprice() {
            return itemendprice;
        }

        public String getCouponmoney() {
            return couponmoney;
        }

        public String getTkmoney() {
            return tkmoney;
        }

        public String getItemsale() {
            return itemsale;
        }

        public String getShoptype() {
            return shoptype;
        }

        public String getItemsale2() {
            return itemsale2;
        }
    }
}
