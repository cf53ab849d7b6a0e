/*
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), written for this project
 * from its callers: the SDK's usage tracker. There is no tracking service here: each init hit is
 * only logged.
 */
package com.alibaba.baichuan.trade.common.adapter.ut;

import android.util.Log;

public class AlibcUserTracker {

    private static final AlibcUserTracker INSTANCE = new AlibcUserTracker();

    private AlibcUserTracker() {
    }

    public static AlibcUserTracker getInstance() {
        return INSTANCE;
    }

    /** Logs a daily-active-user init hit. */
    public void sendInitHit4DAU(String sdkType, String sdkVersion) {
        Log.i("AlibcUserTracker", "init hit " + sdkType + "/" + sdkVersion);
    }
}
