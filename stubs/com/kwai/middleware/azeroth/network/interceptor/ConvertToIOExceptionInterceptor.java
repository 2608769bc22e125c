// Azeroth middleware (outside code): an OkHttp interceptor that turns any non-IO failure further
// down the chain into an IOException, so the call fails through OkHttp's normal error path.
package com.kwai.middleware.azeroth.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ConvertToIOExceptionInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
