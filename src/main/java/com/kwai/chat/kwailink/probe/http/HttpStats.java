package com.kwai.chat.kwailink.probe.http;

/**
 * elapsedRealtime stamps of OkHttp's events for one attempt of a call; 0 while the event has not
 * happened.
 */
public class HttpStats {
    public long callStart;
    public long callEnd;
    public long callFailed;
    public long dnsStart;
    public long dnsEnd;
    public long connectStart;
    public long secureConnectStart;
    public long secureConnectEnd;
    public long connectEnd;
    public long connectFailed;
    public long connectionAcquired;
    public long connectionReleased;
    public long requestHeadersStart;
    public long requestHeadersEnd;
    public long requestBodyStart;
    public long requestBodyEnd;
    public long responseHeadersStart;
    public long responseHeadersEnd;
    public long responseBodyStart;
    public long responseBodyEnd;
}
