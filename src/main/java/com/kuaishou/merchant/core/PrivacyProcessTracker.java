/*
 * Writes the app's launch time into a state Bundle. On the first call only, it also sets startTime
 * to the current elapsed realtime minus that launch time. The -1 value of startTime marks that it
 * has not been computed yet.
 */
package com.kuaishou.merchant.core;

import android.os.Bundle;
import android.os.SystemClock;

import com.kwai.robust.PatchProxy;

/**
 * 记录开启APP时间节点
 */
public class PrivacyProcessTracker {
    public static final String START_TIME_KEY = "PrivacyProcessTrackerStartTime";
    public static long startTime = -1;

    public static void putStartTime(final Bundle outState) {
        if (PatchProxy.applyVoidOneRefs(outState, null, PrivacyProcessTracker.class, "1")) {
            return;
        }

        long startRealTime;
        if (startTime == -1) {
            startRealTime = App.Companion.getInstance().getLaunchTime();
            startTime = SystemClock.elapsedRealtime() - startRealTime;
        } else {
            startRealTime = App.Companion.getInstance().getLaunchTime();
        }
        // A null Bundle is accepted: startTime is still computed, and only the save is skipped.
        if (outState != null) {
            outState.putLong(START_TIME_KEY, startRealTime);
        }
    }
}
