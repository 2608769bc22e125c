package com.velbeno.image.network;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What happened on the network for one image fetch: the attempts, their timings and what the CDN
 * said. It travels with the request as its tag and is handed to the metrics as a string map.
 */
public class ImageHttpStatistics {

    /** The key of this object's JSON form in the map from {@link #saveToMap()}. */
    public static final String MAP_KEY = "image_http_statistics";

    public final HodorTimeStampInfo mHodorTimeStampInfo = new HodorTimeStampInfo();
    /** The network attempts in order; guarded by {@link #mLock}. */
    public List<NetworkRequestInfo> mRequestInfoList = new ArrayList<>();
    /** The attempts as the metrics report them; filled by {@link #restoreFromMap}. */
    public transient List<RequestInfo> mRequestInfos;
    public final transient Object mLock = new Object();
    public List<Boolean> mKimgProxyList = new ArrayList<>();
    public boolean mKimgProxy;
    public String mImageOrigin;
    public String mUrlOrigin;
    public String mCdnCache;
    public long mMillisSubmit;
    public long mMillisFetched;
    public long mMillisResponse;
    public int mByteSize;

    private static final Gson GSON = new Gson();

    public Map<String, String> saveToMap() {
        Map<String, String> map = new HashMap<>();
        synchronized (mLock) {
            map.put(MAP_KEY, GSON.toJson(this));
        }
        return map;
    }

    /** The statistics a map from {@link #saveToMap()} holds; null when it holds none. */
    @Nullable
    public static ImageHttpStatistics restoreFromMap(@Nullable Map<String, ?> map) {
        Object json = map == null ? null : map.get(MAP_KEY);
        if (!(json instanceof String)) {
            return null;
        }
        ImageHttpStatistics statistics;
        try {
            statistics = GSON.fromJson((String) json, ImageHttpStatistics.class);
        } catch (JsonParseException e) {
            return null;
        }
        if (statistics == null) {
            return null;
        }
        List<RequestInfo> infos = new ArrayList<>();
        int count = statistics.mRequestInfoList == null ? 0 : statistics.mRequestInfoList.size();
        for (int i = 0; i < count; i++) {
            RequestInfo info = toRequestInfo(statistics.mRequestInfoList.get(i));
            if (info != null) {
                infos.add(info);
            }
        }
        statistics.mRequestInfos = infos;
        return statistics;
    }

    /** One attempt as the metrics report it; null for a missing attempt. */
    @Nullable
    private static RequestInfo toRequestInfo(@Nullable NetworkRequestInfo attempt) {
        if (attempt == null) {
            return null;
        }
        RequestInfo info = new RequestInfo();
        info.mUrl = attempt.mUrl;
        info.mRemoteIp = attempt.mRemoteIp;
        info.mHttpCode = attempt.mHttpCode;
        info.mProtocol = attempt.mProtocol;
        info.mExpectedSize = attempt.mContentLength;
        info.mReceivedSize = attempt.mReceivedSize;
        info.mDnsCost = attempt.mDnsCost;
        info.mConnectCost = attempt.mConnectCost;
        info.mWaitingResponseCost = attempt.mWaitingResponseCost;
        info.mResponseCost = attempt.mResponseCost;
        info.mNetworkCost = attempt.mNetworkCost;
        info.mErrorMessage = attempt.mErrorMessage;
        return info;
    }
}
