package com.example.zhongcao.entity;

import java.util.List;

/**
 * Goods/shop detail answer: {"status": "200", "content": [...]}; status "301" means nothing found.
 * user_type "1" is a Tmall shop, yunfeixian "1" means free shipping, pcDescContent is "|" separated image urls.
 */
public class StoreInfoBean {
    private String status;
    private List<ContentBean> content;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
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
        private String pcDescContent;

        public String getTao_id() {
            return tao_id;
        }

        public void setTao_id(String tao_id) {
            this.tao_id = tao_id;
        }

        public String getTao_title() {
            return tao_title;
        }

        public void setTao_title(String tao_title) {
            this.tao_title = tao_title;
        }

        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getQuanhou_jiage() {
            return quanhou_jiage;
        }

        public void setQuanhou_jiage(String quanhou_jiage) {
            this.quanhou_jiage = quanhou_jiage;
        }

        public String getCoupon_info_money() {
            return coupon_info_money;
        }

        public void setCoupon_info_money(String coupon_info_money) {
            this.coupon_info_money = coupon_info_money;
        }

        public String getShop_title() {
            return shop_title;
        }

        public void setShop_title(String shop_title) {
            this.shop_title = shop_title;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getTkrate3() {
            return tkrate3;
        }

        public void setTkrate3(String tkrate3) {
            this.tkrate3 = tkrate3;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getScore1() {
            return score1;
        }

        public void setScore1(String score1) {
            this.score1 = score1;
        }

        public String getScore2() {
            return score2;
        }

        public void setScore2(String score2) {
            this.score2 = score2;
        }

        public String getScore3() {
            return score3;
        }

        public void setScore3(String score3) {
            this.score3 = score3;
        }

        public String getYunfeixian() {
            return yunfeixian;
        }

        public void setYunfeixian(String yunfeixian) {
            this.yunfeixian = yunfeixian;
        }

        public String getShopIcon() {
            return shopIcon;
        }

        public void setShopIcon(String shopIcon) {
            this.shopIcon = shopIcon;
        }

        public String getPcDescContent() {
            return pcDescContent;
        }

        public void setPcDescContent(String pcDescContent) {
            this.pcDescContent = pcDescContent;
        }
    }
}
