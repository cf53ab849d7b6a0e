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

    public static class DataBean extends HomeTopBean.ItemInfoBean {
        private String taobao_image;
        private String itemprice;
        private String shopname;
        private String itemdesc;
        private String couponstarttime;
        private String couponendtime;

        public String getTaobao_image() {
            return taobao_image;
        }

        public String getItemprice() {
            return itemprice;
        }

        public String getShopname() {
            return shopname;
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
