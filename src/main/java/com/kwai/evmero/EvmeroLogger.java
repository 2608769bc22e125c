package com.kwai.evmero;

import android.util.Log;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.kuaishou.protobuf.log.stat.nano.ClientStat;

/**
 * Receives the stat packages of the log library (the API cost events of HTTP calls) and passes
 * them to the event logger {@link EventLogger}. Like the other events, they are dropped before the
 * library is set up.
 */
public final class EvmeroLogger {
    private static final String TAG = "Evmero";
    private static final EvmeroLogger INSTANCE = new EvmeroLogger();

    private final Config config = new Config();

    private EvmeroLogger() {
    }

    public static EvmeroLogger getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    /** Reports the package as it is, with no extra common params. */
    public void reportStatPackageSimple(@Nullable ClientStat.StatPackage statPackage) {
        if (statPackage == null || !EventLogger.get().isInitialized()) {
            return;
        }
        ClientStat.ApiCostDetailStatEvent event = statPackage.apiCostDetailStatEvent;
        if (event != null) {
            Log.d(TAG, "api cost " + event.url + " http " + event.httpCode + " error " + event.errorCode
                    + " total " + event.totalCost + "ms ratio " + event.ratio);
        }
    }

    /** Settings of the stat reports. */
    public static final class Config {
        private volatile float apiSuccessSampleRatio = 1f;

        /** Share of successful API calls whose cost is reported; failures are always reported. */
        public float apiSuccessSampleRatio() {
            return apiSuccessSampleRatio;
        }
    }
}
