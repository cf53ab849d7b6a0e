/*
 * One page of search results together with the cursors for the next page. Each result is a goods
 * item extended with price, commission rate, shop and source fields.
 */
package com.example.zhongcao.entity;

import java.util.List;

/**
 * Search result page: {"min_id": 2, "tb_p": 1, "data": [...]}; min_id and tb_p are the cursors of the next page,
 * item_from is "haodanku" for items of that source.
 */
public class SearchBean {
    /**
     * min_id and tb_p stay 0 when never set, unlike the String fields, which stay null.
     */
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

    public static class DataBean extends HomeTopBean.ItemInfoBean {
        private String itemprice;
        private String tkrates;
        private String shopname;
        private String sellernick;
        /**
         * Read-only, unlike the other fields here. A bean whose item_from was never set returns
         * null, so put the literal first when comparing, as in "haodanku".equals(...).
         */
        private String item_from;

        public String getItemprice() {
            return itemprice;
        }

        public void setItemprice(String itemprice) {
            this.itemprice = itemprice;
        }

        public String getTkrates() {
            return tkrates;
        }

        public void setTkrates(String tkrates) {
            this.tkrates = tkrates;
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
