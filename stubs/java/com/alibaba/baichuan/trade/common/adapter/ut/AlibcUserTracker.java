/*
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), written for this project
 * from its callers: the SDK's usage tracker. There is no tracking service here: each init hit is
 * only kept in memory and logged.
 */
package com.alibaba.baichuan.trade.common.adapter.ut;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlibcUserTracker {

    private static final AlibcUserTracker INSTANCE = new AlibcUserTracker();

    private final List<String> initHits = new ArrayList<>();

    private AlibcUserTracker() {
    }

    public static AlibcUserTracker getInstance() {
        return INSTANCE;
    }

    /** Records a daily-active-user init hit as "sdkType/sdkVersion". */
    public synchronized void sendInitHit4DAU(String sdkType, String sdkVersion) {
        initHits.add(sdkType + "/" + sdkVersion);
        Log.i("AlibcUserTracker", "init hit " + sdkType + "/" + sdkVersion);
    }

    /** The init hits recorded so far. */
    public synchronized List<String> getInitHits() {
        return Collections.unmodifiableList(new ArrayList<>(initHits));
    }
}
