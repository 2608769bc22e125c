// Stand-in for the kernel WebView engine's extension: the records it keeps of a page's resources.
package com.kuaishou.webkit.extension;

import androidx.annotation.Nullable;

public class KsWebView {

    /** A resource the kernel served from its memory cache. */
    public static class ResourceInfoLoadedFromMemoryCache {
        @Nullable
        public String url;
        @Nullable
        public Long timeStamp;
    }

    /** A response the renderer received for a resource. */
    public static class BlinkReceivedResourceResponceInfo {
        @Nullable
        public String url;
        @Nullable
        public Long timeStamp;
    }

    /** A resource the kernel finished injecting. */
    public static class CompletedInjectedResourceInfo {
        @Nullable
        public String url;
        @Nullable
        public Long timeStamp;
    }

    /** A script the renderer compiled and ran. */
    public static class RunnedJsInfo {
        @Nullable
        public String url;
        @Nullable
        public Long compileStartTimeStamp;
    }
}
