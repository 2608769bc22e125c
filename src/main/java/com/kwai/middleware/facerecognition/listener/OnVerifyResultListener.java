package com.kwai.middleware.facerecognition.listener;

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

    public void onStart(String sessionId, String bizName) {
        this.sessionId = sessionId;
        this.bizName = bizName;
        this.startTime = System.currentTimeMillis();
        this.bridgeFinish = false;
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
}
