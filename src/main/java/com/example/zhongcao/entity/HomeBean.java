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

    public static class DataBean extends HomeTopBean.ItemInfoBean {
        private String itemsale2;

        public String getItemsale2() {
            return itemsale2;
        }
    }
}
