// Stand-in for the video player engine's global setup: keeps the switch provider, library loader and log settings the app hands over; the network-prediction (CMTP) engine is absent, so it has no predictions.
package com.kwai.video.player;

import android.content.Context;

import com.kwai.player.KwaiSwitchProvider;

import java.util.Map;

public final class KsMediaPlayerInitConfig {
    /** Loads one native library of the player by name. */
    public interface SoLoader {
        void loadLibrary(String name);
    }

    private static volatile KwaiSwitchProvider switchProvider;
    private static volatile SoLoader soLoader;
    private static volatile Object klogParam;
    private static volatile Context appContext;
    private static volatile String prePullStartInfo;
    private static volatile String cmtpLiveStatJson;

    private KsMediaPlayerInitConfig() {
    }

    public static void setPlayerSwitchProvider(KwaiSwitchProvider provider) {
        switchProvider = provider;
    }

    public static void setSoLoader(SoLoader loader) {
        soLoader = loader;
    }

    /** The player's log settings (level, console output, callback). */
    public static void setPlayerKlogParam(Object param) {
        klogParam = param;
    }

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return appContext != null;
    }

    /** Scores of the network-quality prediction; none without the prediction engine. */
    public static Map<String, String> getCmtpPredictedResult() {
        return null;
    }

    public static void setPrePullStartInfoToCmtp(String json) {
        prePullStartInfo = json;
    }

    public static void setCmtpLiveStatJson(String json) {
        cmtpLiveStatJson = json;
    }
}
