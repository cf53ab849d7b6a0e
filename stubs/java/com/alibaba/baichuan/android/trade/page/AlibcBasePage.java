/*
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), written for this project
 * from its callers: a Taobao page that AlibcTrade.openByBizCode(..) opens.
 */
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {

    /** The page on the Taobao mobile site. */
    public abstract String getUrl();
}
