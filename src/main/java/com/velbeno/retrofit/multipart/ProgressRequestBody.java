/*
 * Subclasses supply only open(), which writeTo calls afresh on each write, so a body can be
 * written more than once when each open() returns a new stream. writeTo copies the stream in
 * chunks of bufferSize until length bytes are sent, or to the end of the stream when length is
 * negative.
 */
package com.velbeno.retrofit.multipart;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/** A request body read from a stream in chunks, telling a listener how much has been written. */
abstract class ProgressRequestBody extends RequestBody {
    static final int DEFAULT_BUFFER_SIZE = 8192;

    @Nullable
    private final OnProgressListener listener;
    private final int bufferSize;
    private final long length;
    @Nullable
    private final MediaType mediaType;

    ProgressRequestBody(@Nullable OnProgressListener listener, int bufferSize, long length, @Nullable MediaType mediaType) {
        this.listener = listener;
        // A zero or negative buffer size falls back to 8192 bytes.
        this.bufferSize = bufferSize > 0 ? bufferSize : DEFAULT_BUFFER_SIZE;
        this.length = length;
        this.mediaType = mediaType;
    }

    protected abstract InputStream open() throws IOException;

    @Nullable
    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public long contentLength() {
        // A negative length is reported as -1, which OkHttp treats as an unknown length.
        return length >= 0 ? length : -1L;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        byte[] buffer = new byte[bufferSize];
        long written = 0;
        try (InputStream in = open()) {
            while (length < 0 || written < length) {
                // Caps each read at the bytes still owed; with length 10000 and a buffer of 8192,
                // the reads ask for 8192, then 1808.
                int max = length < 0 ? buffer.length : (int) Math.min(buffer.length, length - written);
                int read = in.read(buffer, 0, max);
                if (read < 0) {
                    break;
                }
                sink.write(buffer, 0, read);
                written += read;
                // With an unknown length, the total passed on equals written. A true answer aborts
                // with an IOException, and try-with-resources still closes the stream.
                if (listener != null && listener.onProgress((int) written, (int) Math.max(written, length), this)) {
                    throw new IOException("upload canceled");
                }
            }
        }
    }
}
