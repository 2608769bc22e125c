// Payment gateway's debug interceptor (outside code): logs each gateway call's URL, status and time in debuggable builds.
package com.velbeno.gateway.pay.debug;

import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class GatewayPayDebugInterceptor implements Interceptor {
    private static final String TAG = "GatewayPay";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!Log.isLoggable(TAG, Log.DEBUG)) {
            return chain.proceed(request);
        }
        long start = SystemClock.elapsedRealtime();
        Response response = chain.proceed(request);
        Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code() + " in "
                + (SystemClock.elapsedRealtime() - start) + "ms");
        return response;
    }
}
