package com.example.zhongcao.entity;

import java.util.List;

/**
 * Similar goods answer: {"data": [...]}. Each item is copied into a HomeTopBean.ItemInfoBean.
 */
public class RecomendBean {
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
    }
}
