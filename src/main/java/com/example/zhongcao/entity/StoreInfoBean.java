/*
 * Detail of one goods item and its shop as returned by a lookup: a text status plus a list of
 * content entries carrying title, picture, price after coupon, coupon value, sales volume,
 * commission, shop scores and description images. All fields are read-only, and every value,
 * numbers included, is kept as a String.
 */
package com.example.zhongcao.entity;

import java.util.List;

/**
 * Goods/shop detail answer: {"status": "200", "content": [...]}; status "301" means nothing found.
 * user_type "1" is a Tmall shop, yunfeixian "1" means free shipping, pcDescContent is "|" separated image urls.
 */
public class StoreInfoBean {
    /**
     * status is text, so "200" and "301" must be checked with equals, not ==.
     */
    private String status;
    /**
     * Check content for null or emptiness before taking an entry from it.
     */
    private List<ContentBean> content;

    public String getStatus() {
        return status;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String tao_id;
        private String tao_title;
        private String pict_url;
        private String size;
        private String quanhou_jiage;
        private String coupon_info_money;
        private String shop_title;
        private String volume;
        private String tkrate3;
        private String user_type;
        private String score1;
        private String score2;
        private String score3;
        private String yunfeixian;
        private String shopIcon;
        /**
         * String.split takes a regular expression, so splitting on "|" needs it escaped as "\\|";
         * an unescaped "|" splits between every character.
         */
        private String pcDescContent;

        public String getTao_id() {
            return tao_id;
        }

        public String getTao_title() {
            return tao_title;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getSize() {
            return size;
        }

        public String getQuanhou_jiage() {
            return quanhou_jiage;
        }

        public String getCoupon_info_money() {
            return coupon_info_money;
        }

        public String getShop_title() {
            return shop_title;
        }

        public String getVolume() {
            return volume;
        }

        public String getTkrate3() {
            return tkrate3;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getScore1() {
            return score1;
        }

        public String getScore2() {
            return score2;
        }

        public String getScore3() {
            return score3;
        }

        public String getYunfeixian() {
            return yunfeixian;
        }

        public String getShopIcon() {
            return shopIcon;
        }

        public String getPcDescContent() {
            return pcDescContent;
        }
    }
}
