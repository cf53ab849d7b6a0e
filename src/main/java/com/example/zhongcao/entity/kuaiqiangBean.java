/*
 * One flash sale list, where each DataBean describes a goods item with a short title, a short
 * description, today's sales and its grab state. DataBean is Serializable so that a row can travel
 * in an Intent extra. KuaiqiangPurchaseActivity reads it back under "kuaiqiangbean" and passes on
 * only its itemid.
 */
package com.example.zhongcao.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Flash sale list: {"data": [...]}; grab_type "1" is upcoming, "2" sold out, anything else on sale.
 */
public class kuaiqiangBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * It does not extend HomeTopBean.ItemInfoBean and names its title itemshorttitle, so it cannot
     * be passed where that type is expected.
     */
    public static class DataBean implements Serializable {
        /**
         * An explicit id keeps Java from computing one from the class shape.
         */
        private static final long serialVersionUID = 1L;

        private String itemid;
        private String itemshorttitle;
        private String itempic;
        private String itemendprice;
        private String couponmoney;
        private String tkmoney;
        private String todaysale;
        private String short_itemdesc;
        private String grab_type;
        private String shoptype;

        public String getItemid() {
            return itemid;
        }

        public String getItemshorttitle() {
            return itemshorttitle;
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

        public void setTkmoney(String tkmoney) {
            this.tkmoney = tkmoney;
        }

        public String getTodaysale() {
            return todaysale;
        }

        public String getShort_itemdesc() {
            return short_itemdesc;
        }

        public String getGrab_type() {
            return grab_type;
        }

        public void setGrab_type(String grab_type) {
            this.grab_type = grab_type;
        }

        public String getShoptype() {
            return shoptype;
        }

        public void setShoptype(String shoptype) {
            this.shoptype = shoptype;
        }
    }
}
