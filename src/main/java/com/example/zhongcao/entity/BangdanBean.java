package com.example.zhongcao.entity;

import java.util.List;

/**
 * Sales ranking: {"data": [...]}; itemsale2 is the two-hour sales count, todaysale today's.
 */
public class BangdanBean {
    private List<DataBean> data;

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
        private String todaysale;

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

        public String getTodaysale() {
            return todaysale;
        }
    }
}
