package com.velbeno.image.network;

import com.velbeno.image.metrics.ErrorCodeEnum;

/**
 * One network attempt of an image fetch (an entry of ImageHttpStatistics.mRequestInfoList): where it
 * went, how it ended and how long its phases took, in milliseconds.
 */
public class NetworkRequestInfo {
    /** The attempt's download status; empty until the fetcher records one. */
    public String mDownloadStatus = "";
    public String mUrl;
    public String mRemoteIp;
    public String mProtocol;
    public int mHttpCode;
    public long mContentLength;
    /** The response's content subtype, e.g. "webp". */
    public String mContentSubType;
    public long mReceivedSize;
    /** Whether the attempt went to a fallback domain. */
    public boolean mDomainFailover;
    public int mIpRetryCount;
    public long mRequestSubmitTime;
    public long mNetworkCost;
    public long mDnsCost;
    public long mConnectCost;
    public long mWaitingResponseCost;
    public long mResponseCost;
    public String mErrorMessage;
    public int mErrorCode = ErrorCodeEnum.SUCCESS.getErrorCode();
}
