package com.example.zhongcao.entity;

/**
 * Goods detail answer: {"data": {...}}. taobao_image is a comma separated list of image urls,
 * shoptype is "B" for Tmall shops, couponstarttime/couponendtime are unix seconds as text.
 */
public class GoodsDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String itemtitle;
        private String itempic;
        private String taobao_image;
        private String itemprice;
        private String itemendprice;
        private String itemsale;
        private String couponmoney;
        private String tkmoney;
        private String shopname;
        private String shoptype;
        private String itemdesc;
        private String couponstarttime;
        private String couponendtime;

        public String getItemtitle() {
            return itemtitle;
        }

        public String getItempic() {
            return itempic;
        }

        public String getTaobao_image() {
            return taobao_image;
        }

        public String getItemprice() {
            return itemprice;
        }

        public String getItemendprice() {
            return itemendprice;
        }

        public String getItemsale() {
            return itemsale;
        }

        public String getCouponmoney() {
            return couponmoney;
        }

        public String getTkmoney() {
            return tkmoney;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShoptype() {
            return shoptype;
        }

        public String getItemdesc() {
            return itemdesc;
        }

        public String getCouponstarttime() {
            return couponstarttime;
        }

        public String getCouponendtime() {
            return couponendtime;
        }
    }
}
