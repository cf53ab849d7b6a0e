/*
 * Stand-in for the UT analytics library (com.ut.mini) that ships with the Alibaba Baichuan SDK,
 * written for this project from its callers: real-time debug switch. There is no analytics service
 * here: the settings are only kept and logged.
 */
package com.ut.mini.internal;

import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UTTeamWork {

    private static final UTTeamWork INSTANCE = new UTTeamWork();

    private Map<String, String> realTimeDebug;

    private UTTeamWork() {
    }

    public static UTTeamWork getInstance() {
        return INSTANCE;
    }

    /** Records the debug settings (for example debug_api_url, debug_key). */
    public synchronized void turnOnRealTimeDebug(Map<String, String> params) {
        realTimeDebug = params != null ? new HashMap<>(params) : new HashMap<String, String>();
        Log.i("UTTeamWork", "real-time debug on " + realTimeDebug.keySet());
    }

    /** The settings last turned on, or null. */
    public synchronized Map<String, String> getRealTimeDebug() {
        return realTimeDebug == null ? null : Collections.unmodifiableMap(realTimeDebug);
    }
}
