package com.kuaishou.webkit.extension;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Network warm-up calls of the custom WebView engine (pre-connect and DNS pre-resolve). The engine
 * is not part of this build, so every call reports failure and no host has been pre-connected.
 */
public final class KsWebExtensionStatics {

    private KsWebExtensionStatics() {
    }

    /** Asks the engine to open connections to the hosts; false when it can't. */
    public static boolean startPreconnectUrl(List<String> hosts) {
        return false;
    }

    /** Asks the engine to resolve the hosts' addresses ahead of time; false when it can't. */
    public static boolean startPreResolveUrls(List<String> hosts) {
        return false;
    }

    /** What the engine knows about its pre-connected hosts; null when it knows nothing. */
    @Nullable
    public static List<PreConnectHostInfo> getPreConnectHostInfos() {
        return null;
    }

    /** One pre-connected host and how its connection was used. */
    public static class PreConnectHostInfo {
        @SerializedName("host")
        public String host;
        /** How many requests used the connection. */
        @SerializedName("useCount")
        public Integer useCount;
        /** When the connection was ready (ms). */
        @SerializedName("timeStamp")
        public Long timeStamp;
        @SerializedName("proxyResolveEndTimeStamp")
        public Long proxyResolveEndTimeStamp;
        @SerializedName("resolvedTimeStamp")
        public Long resolvedTimeStamp;
        @SerializedName("resolvedByProxy")
        public Boolean resolvedByProxy;
        @SerializedName("usingExistedConnect")
        public Boolean usingExistedConnect;
    }
}
