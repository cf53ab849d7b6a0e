/*
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), written for this project
 * from its callers: what happens when the Taobao client cannot be opened.
 */
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    /** Nothing; the callback gets onFailure. */
    AlibcNativeFailModeNONE,
    /** The page opens in a browser. */
    AlibcNativeFailModeJumpBROWER
}
