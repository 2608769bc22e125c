/*
 * Wraps an OkHttp request body so that upload progress is reported while the body is written.
 * contentType and contentLength come from the wrapped body. writeTo sends the wrapped body's bytes
 * through the ForwardingSink made by wrapSink. That sink passes each chunk on and then calls the
 * listener with the total length, the bytes written so far and their ratio.
 */
package com.kuaishou.merchant.core.network;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    public interface ProgressListener {
        void onProgress(long totalBytes, long bytesWritten, double percent);
    }

    /**
     * May be null; bytes are still counted, but nothing is reported.
     */
    public ProgressRequestBody.ProgressListener listener;

    public final RequestBody delegate;

    /**
     * Holds the buffered progress sink of the most recent network write and is replaced by each
     * such write.
     */
    public BufferedSink sink;

    public ProgressRequestBody(RequestBody delegate,
                               ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    @Nullable
    public MediaType contentType() {
        Object patchProxyResult = PatchProxy.apply(null, this, ProgressRequestBody.class, "1");
        if (patchProxyResult != PatchProxyResult.class) {
            return (MediaType) patchProxyResult;
        }
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        Object patchProxyResult = PatchProxy.apply(null, this, ProgressRequestBody.class, "2");
        if (patchProxyResult != PatchProxyResult.class) {
            return ((Number) patchProxyResult).longValue();
        }
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (PatchProxy.applyVoidOneRefs(sink, this, ProgressRequestBody.class, "3")) {
            return;
        }
        // Writes into an in-memory buffer are passed through without progress reporting
        if (sink instanceof Buffer) {
            delegate.writeTo(sink);
            return;
        }
        // Each non-buffer write (a retry or redirect brings a new network sink) gets its own
        // progress sink, so the bytes reach that sink and counting starts again from zero.
        this.sink = Okio.buffer(wrapSink(sink));
        delegate.writeTo(this.sink);
        // The buffered sink can still hold bytes the wrapped body wrote. Without this flush, that
        // tail would reach neither the network sink nor the progress count.
        this.sink.flush();
    }

    public final Sink wrapSink(Sink sink) {
        Object patchProxyResult = PatchProxy.applyOneRefs(sink, this, ProgressRequestBody.class, "4");
        if (patchProxyResult != PatchProxyResult.class) {
            return (Sink) patchProxyResult;
        }
        return new ForwardingSink(sink) {
            // Both counters belong to one ForwardingSink, so each wrapSink call starts counting
            // from zero.
            private long bytesWritten = 0;
            private long contentLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(source, byteCount, this, getClass(), "1")) {
                    return;
                }
                super.write(source, byteCount);
                // This contentLength() is the outer body's method, read on the first write and
                // kept while it is nonzero. For example, a 1000-byte body written as 600 then 400
                // bytes reports 0.6 and then 1.0.
                if (contentLength == 0) {
                    // 获得contentLength的值，后续不再调用
                    contentLength = contentLength();
                }
                // 增加当前写入的字节数
                bytesWritten += byteCount;
                // 回调
                double percent = bytesWritten * 1.0D / contentLength;
                // The listener is called on the writing thread after the chunk has already been
                // passed to the wrapped sink.
                if (listener != null)
                    listener.onProgress(contentLength, bytesWritten, percent);
            }
        };
    }
}
