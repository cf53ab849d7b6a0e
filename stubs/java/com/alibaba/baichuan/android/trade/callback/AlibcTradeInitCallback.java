/*
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), written for this project
 * from its callers: told how AlibcTradeSDK.asyncInit(..) ended.
 */
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
