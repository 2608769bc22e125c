// Azeroth middleware (outside code): a download request as the app describes it to the download engine.
package com.kwai.middleware.azeroth.download;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class KwaiDownloadRequest {

    private String mUrl;
    private String mDestinationDir;
    private String mDestinationFileName;
    private boolean mWifiOnly;
    private String mDownloadPoolName;
    private String mBizType;
    private String mBizName;
    /** "enqueue" for normal work, "pre_download" for background pre-loading. */
    private String mPriority;
    private final Map<String, String> mExtras = new HashMap<>();

    public KwaiDownloadRequest setUrl(String url) {
        mUrl = url;
        return this;
    }

    public KwaiDownloadRequest setDestination(String dir, String fileName) {
        mDestinationDir = dir;
        mDestinationFileName = fileName;
        return this;
    }

    public KwaiDownloadRequest setWifiOnly(boolean wifiOnly) {
        mWifiOnly = wifiOnly;
        return this;
    }

    public KwaiDownloadRequest setDownloadPoolName(String poolName) {
        mDownloadPoolName = poolName;
        return this;
    }

    public KwaiDownloadRequest setBizType(String bizType) {
        mBizType = bizType;
        return this;
    }

    public KwaiDownloadRequest setBizName(String bizName) {
        mBizName = bizName;
        return this;
    }

    public KwaiDownloadRequest setPriority(String priority) {
        mPriority = priority;
        return this;
    }

    public KwaiDownloadRequest putExtra(String key, @Nullable String value) {
        mExtras.put(key, value);
        return this;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getDestinationDir() {
        return mDestinationDir;
    }

    public String getDestinationFileName() {
        return mDestinationFileName;
    }

    public boolean isWifiOnly() {
        return mWifiOnly;
    }

    public String getBizType() {
        return mBizType;
    }

    public String getBizName() {
        return mBizName;
    }

    public String getPriority() {
        return mPriority;
    }

    public Map<String, String> getExtras() {
        return mExtras;
    }
}
