// Retrofit client library (outside code): told, per call, the time record that its interceptors filled in.
package com.velbeno.retrofit.timing;

import app.token.TokenRecord;

import okhttp3.Call;

public interface InterceptorMetricsListener {
    void onInterceptorMetrics(Call call, TokenRecord tokenRecord);
}
