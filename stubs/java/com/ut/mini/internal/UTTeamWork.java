/*
 * Stand-in for the UT analytics library (com.ut.mini) that ships with the Alibaba Baichuan SDK,
 * written for this project from its callers: real-time debug switch. There is no analytics service
 * here: the settings are only logged.
 */
package com.ut.mini.internal;

import android.util.Log;

import java.util.Map;

public class UTTeamWork {

    private static final UTTeamWork INSTANCE = new UTTeamWork();

    private UTTeamWork() {
    }

    public static UTTeamWork getInstance() {
        return INSTANCE;
    }

    /** Logs the debug settings (for example debug_api_url, debug_key). */
    public void turnOnRealTimeDebug(Map<String, String> params) {
        Log.i("UTTeamWork", "real-time debug on " + params);
    }
}
