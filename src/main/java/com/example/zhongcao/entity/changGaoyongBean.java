package com.example.zhongcao.entity;

import java.io.Serializable;
import java.util.List;

/**
 * High commission link answer: {"data": {"coupon_click_url": "..."}}.
 */
public class changGaoyongBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * coupon_click_url comes from the JSON; position and imglist are filled by the app when the
     * bean is used to pass an image list to PhotoBrowseActivity.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String coupon_click_url;
        private String position;
        private List<String> imglist;

        public String getCoupon_click_url() {
            return coupon_click_url;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public List<String> getImglist() {
            return imglist;
        }

        public void setImglist(List<String> imglist) {
            this.imglist = imglist;
        }
    }
}
