/*
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), written for this project
 * from its callers: how a trade page is opened.
 */
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    /** In the Taobao client. */
    Native
}
