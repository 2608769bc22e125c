// Network optimizer SDK (outside code): the timings of one HTTP request as the optimizer reports them with a response. The app's code only carries it.
package com.kwai.kds.networkoptimize;

import java.util.Map;

public class KdsHttpStatistics {
    /** Protocol, host and path of the request. */
    public String url;
    public String method;
    public Map<String, String> headers;
    /** Phase times of the call by name. */
    public Map<String, Object> mMetrics;
    public String extraInfo;
    public long statusCode;
    public long totalTime;
    public long dnsCost;
    public long connectCost;
    public long requestCost;
    public long requestBodyBytes;
    public long waitingCost;
    public long responseCost;
    public long responseBodyBytes;
    public long totalCost;
    /** 1 when the connection was reused, else 0. */
    public long socketReused;
    public String businessName;
    public boolean addCommonParameters;
}
