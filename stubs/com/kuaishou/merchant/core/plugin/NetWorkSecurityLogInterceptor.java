// Stand-in for the network security log interceptor (outside code): it notes every request that
// leaves the app without TLS, then passes the request on unchanged.
package com.kuaishou.merchant.core.plugin;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetWorkSecurityLogInterceptor implements Interceptor {
    private static final String TAG = "NetWorkSecurityLog";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!request.isHttps()) {
            Log.w(TAG, "plain http request to " + request.url().host() + request.url().encodedPath());
        }
        return chain.proceed(request);
    }
}
