/*
 * Wraps one topic's goods; each entry has the shared goods item fields and adds none.
 */
package com.example.zhongcao.entity;

import java.util.List;

/**
 * Goods of one topic: {"data": [...]}.
 */
public class FriendTopBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends HomeTopBean.ItemInfoBean {
    }
}
