package com.kwai.imsdk.internal.util;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Turns an unchecked exception thrown while a request runs into an IOException, so that OkHttp
 * reports it to the call's onFailure instead of letting it escape on the dispatcher thread.
 */
public class ConvertToIOExceptionInterceptor implements Interceptor {

  @NonNull
  @Override
  public Response intercept(@NonNull Chain chain) throws IOException {
    try {
      return chain.proceed(chain.request());
    } catch (IOException e) {
      throw e;
    } catch (RuntimeException e) {
      throw new IOException(e);
    }
  }
}
