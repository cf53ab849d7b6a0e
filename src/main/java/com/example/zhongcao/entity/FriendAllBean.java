/*
 * Plain holder pairing two lists of other entity types, a top list of FoundInterstingBean items
 * and a main list of FoundFriendBean items; it does no checks, and both lists stay null until
 * their setters are called.
 */
package com.example.zhongcao.entity;

import java.util.List;

public class FriendAllBean {
    private List<FoundInterstingBean.DataBean> topList;
    private List<FoundFriendBean.DataBean> beanList;

    public List<FoundInterstingBean.DataBean> getTopList() {
        return topList;
    }

    public void setTopList(List<FoundInterstingBean.DataBean> topList) {
        this.topList = topList;
    }

    public List<FoundFriendBean.DataBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<FoundFriendBean.DataBean> beanList) {
        this.beanList = beanList;
    }
}
