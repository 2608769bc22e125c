package com.kwai.middleware.facerecognition.listener;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * Follows one face/real-name verification session: it starts with a session id and biz name, and
 * is finished once a bridge function has sent the page its final result.
 */
public class OnVerifyResultListener {
    private String sessionId;
    private String bizName;
    private long startTime;
    private volatile boolean bridgeFinish;
    private volatile int resultCode;
    private volatile String resultMessage;
    private volatile HashMap<String, String> resultData;

    public void onStart(String sessionId, String bizName) {
        this.sessionId = sessionId;
        this.bizName = bizName;
        this.startTime = System.currentTimeMillis();
        this.bridgeFinish = false;
    }

    /** A bridge function reports the session's final result, with the data of a passed check. */
    public void onBridgeFinish(int resultCode, String resultMessage, @Nullable HashMap<String, String> resultData) {
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
        this.resultData = resultData;
        this.bridgeFinish = true;
    }

    public boolean isBridgeFinish() {
        return bridgeFinish;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getBizName() {
        return bizName;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    @Nullable
    public HashMap<String, String> getResultData() {
        return resultData;
    }
}
