package com.kwai.chat.kwailink.probe.http;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * Reads a response body through, counting the bytes; once more than bodyLengthLimit bytes came,
 * it calls onLimitExceeded (which closes the response and throws).
 */
public class HttpBodyLengthSource extends ForwardingSource {

    public interface OnLimitExceeded {
        void onLimitExceeded() throws IOException;
    }

    public final long bodyLengthLimit;
    public final OnLimitExceeded onLimitExceeded;
    public long totalBytesRead;

    public HttpBodyLengthSource(Source delegate, long bodyLengthLimit, OnLimitExceeded onLimitExceeded) {
        super(delegate);
        this.bodyLengthLimit = bodyLengthLimit;
        this.onLimitExceeded = onLimitExceeded;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long read = super.read(sink, byteCount);
        if (read > 0) {
            totalBytesRead += read;
            if (totalBytesRead > bodyLengthLimit) {
                onLimitExceeded.onLimitExceeded();
            }
        }
        return read;
    }
}
