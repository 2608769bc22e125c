// Stand-in for the network SDK's Cronet interceptor: without the native network stack, requests go on through OkHttp unchanged.
package com.kuaishou.aegon.okhttp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CronetInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
