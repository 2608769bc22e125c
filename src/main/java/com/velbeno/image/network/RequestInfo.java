/*
 * Per-request network record that ImageEventListener fills and Gson serializes under snake_case
 * names. The cost fields are millisecond differences between the transient timestamps below.
 */
package com.velbeno.image.network;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class RequestInfo {

    @SerializedName("url")
    public String mUrl;

    @SerializedName("request_id")
    public String mRequestId;

    @SerializedName("remote_ip")
    public String mRemoteIp;

    /**
     * Stays 0 until response headers arrive, for example when the call fails earlier.
     */
    @SerializedName("http_code")
    public int mHttpCode;

    @SerializedName("expected_size")
    public long mExpectedSize;

    @SerializedName("received_size")
    public long mReceivedSize;

    @SerializedName("protocol")
    public String mProtocol;

    @SerializedName("queue_cost")
    public long mQueueCost;

    @SerializedName("dns_cost")
    public long mDnsCost;

    @SerializedName("connect_cost")
    public long mConnectCost;

    @SerializedName("request_cost")
    public long mRequestCost;

    @SerializedName("waiting_response_cost")
    public long mWaitingResponseCost;

    @SerializedName("response_cost")
    public long mResponseCost;

    @SerializedName("release_cost")
    public long mReleaseCost;

    @SerializedName("network_cost")
    public long mNetworkCost;

    @SerializedName("error_message")
    public String mErrorMessage;

    /**
     * Phase timestamps, marked transient so Gson skips them. Each is 0 until its callback runs,
     * which is why callEnd tests mResponseEnd > 0 to see whether a body finished.
     */
    public transient long mCallStart;
    public transient long mDnsStart;
    public transient long mConnectStart;
    public transient long mRequestStart;
    public transient long mRequestEnd;
    public transient long mResponseStart;
    public transient long mResponseEnd;
    public transient long mCallEnd;

    public RequestInfo() {
    }
}
