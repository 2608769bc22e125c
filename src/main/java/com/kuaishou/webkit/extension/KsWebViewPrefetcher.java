package com.kuaishou.webkit.extension;

/** Prefetching of web resources before a page opens; listeners get one {@link PrefetchInfo} per resource. */
public class KsWebViewPrefetcher {

    /** The result of prefetching one resource. */
    public static class PrefetchInfo {
        public String url;
        public int statusCode;
        public boolean success;
        public long costMs;

        public PrefetchInfo() {
        }

        public PrefetchInfo(String url, int statusCode, boolean success, long costMs) {
            this.url = url;
            this.statusCode = statusCode;
            this.success = success;
            this.costMs = costMs;
        }
    }
}
