/*
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), written for this project
 * from its callers: the user's shopping cart page.
 */
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyCartsPage extends AlibcBasePage {

    private static final String CART_URL = "https://h5.m.taobao.com/mlapp/cart.html";

    @Override
    public String getUrl() {
        return CART_URL;
    }
}
