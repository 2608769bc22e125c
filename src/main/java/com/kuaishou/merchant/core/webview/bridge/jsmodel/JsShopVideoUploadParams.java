package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A page's request to pick and upload a shop video: the task, its upload token and servers. */
public class JsShopVideoUploadParams implements Serializable {

    @SerializedName("taskId")
    public String mTaskId;

    @SerializedName("uploadToken")
    public String mUploadToken;

    @SerializedName("endpointList")
    public List<ServerInfo> mEndpointList;

    /** Whether the video is compressed before it is uploaded. */
    @SerializedName("shouldCompress")
    public boolean mShouldCompress;

    /** Whether the picker offers every video, not only those that fit the upload rules. */
    @SerializedName("isAllVideoCanSelect")
    public boolean mIsAllVideoCanSelect;

    @SerializedName("callback")
    public String mCallback;

    /** One upload server. */
    public static class ServerInfo implements Serializable {
        @SerializedName("host")
        public String mHost;

        @SerializedName("port")
        public int mPort;

        @SerializedName("protocol")
        public String mProtocol;
    }
}
