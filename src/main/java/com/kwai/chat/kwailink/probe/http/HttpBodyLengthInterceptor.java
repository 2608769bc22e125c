/*
 * Wraps every response body so it reads through an HttpBodyLengthSource built with
 * bodyLengthLimit. The callback handed to that source closes the original body and response, then
 * throws an IOException. Type and length still come from the original body.
 */
package com.kwai.chat.kwailink.probe.http;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

public class HttpBodyLengthInterceptor implements Interceptor {
    public final long bodyLengthLimit;

    public HttpBodyLengthInterceptor(long bodyLengthLimit) {
        this.bodyLengthLimit = bodyLengthLimit;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(chain, this, HttpBodyLengthInterceptor.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (Response) patchResult;
        }

        // If wrapping fails, the response is closed before the exception is rethrown so it is not
        // left open; the caller never receives it.
        Response originalResponse = chain.proceed(chain.request());
        try {
            // A response with no body is passed on unchanged.
            if (originalResponse.body() == null) {
                return originalResponse;
            }
            return originalResponse.newBuilder()
                    .body(wrapResponseBodyInLengthLimiter(originalResponse.body(), originalResponse))
                    .build();
        } catch (Exception e) {
            originalResponse.close();
            throw e;
        }
    }

    /**
     * Only source() changes; contentType and contentLength pass straight through, so
     * HttpBody.parseBody's pre-check still sees the server's declared length.
     */
    public final ResponseBody wrapResponseBodyInLengthLimiter(ResponseBody originalResponseBody, Response originalResponse) {
        Object patchResult = PatchProxy.applyTwoRefs(
                originalResponseBody,
                originalResponse,
                this,
                HttpBodyLengthInterceptor.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (ResponseBody) patchResult;
        }

        return new ResponseBody() {
            @Override
            public MediaType contentType() {
                Object mediaType = PatchProxy.apply(null, this, getClass(), "1");
                if (mediaType != PatchProxyResult.class) {
                    return (MediaType) mediaType;
                }
                return originalResponseBody.contentType();
            }

            @Override
            public long contentLength() {
                Object contentLength = PatchProxy.apply(null, this, getClass(), "2");
                if (contentLength != PatchProxyResult.class) {
                    return ((Number) contentLength).longValue();
                }
                return originalResponseBody.contentLength();
            }

            @Override
            public BufferedSource source() {
                Object bufferedSource = PatchProxy.apply(null, this, getClass(), "3");
                if (bufferedSource != PatchProxyResult.class) {
                    return (BufferedSource) bufferedSource;
                }
                // Each call to source() builds a new buffer over the original source. In the
                // callback, the response is closed in a finally block so it is closed even if
                // closing the body throws; in that case, that exception propagates instead of the
                // limit message.
                return Okio.buffer(new HttpBodyLengthSource(originalResponseBody.source(), bodyLengthLimit, () -> {
                    try {
                        originalResponseBody.close();
                    } finally {
                        originalResponse.close();
                    }
                    throw new IOException("body length limit(" + bodyLengthLimit + " bytes) is exceeded while reading from source! To avoid OOM, body content is discarded.");
                }));
            }
        };
    }
}
