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

    public static class DataBean extends HomeTopBean.ItemInfoBean {
        private String itemsale2;
        private String todaysale;

        public String getItemsale2() {
            return itemsale2;
        }

        public String getTodaysale() {
            return todaysale;
        }
    }
}
