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

    public static class DataBean extends HomeTopBean.ItemInfoBean {
    }
}
