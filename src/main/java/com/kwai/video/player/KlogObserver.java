package com.kwai.video.player;

/** Receives the native player's log lines as raw bytes. */
public interface KlogObserver {

    void onLog(int type, byte[] log);

    void onLogDetail(String funcName, int line, int type, byte[] log);

    /** How the player logs: where lines go, from which level, and whether logcat gets them too. */
    class KlogParam {
        public KlogObserver logCb;
        public int logLevel;
        public boolean isConsoleEnable = true;
    }
}
