// Stand-in for the Cronet-over-OkHttp bridge's metrics callback: told the timings of a call that went through the Cronet stack (never, here: the stack is not present).
package com.kuaishou.aegon.okhttp;

import aegon.chrome.net.RequestFinishedInfo;

import okhttp3.Call;

public interface CronetMetricsListener {
    void onCronetMetrics(Call call, RequestFinishedInfo.Metrics metrics, String url);
}
