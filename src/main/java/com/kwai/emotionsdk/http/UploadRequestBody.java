package com.kwai.emotionsdk.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * The body of a file upload (a multipart file part): streams the file and reports the bytes
 * written to an optional listener. Request signing leaves such parts out.
 */
public class UploadRequestBody extends RequestBody {

    /** Told the bytes written so far and the total. */
    public interface ProgressListener {
        void onProgress(long written, long total);
    }

    private static final int SEGMENT = 8192;

    private final File file;
    @Nullable
    private final MediaType contentType;
    @Nullable
    private final ProgressListener listener;

    public UploadRequestBody(File file, @Nullable MediaType contentType, @Nullable ProgressListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        try (Source source = Okio.source(file)) {
            long read;
            while ((read = source.read(sink.buffer(), SEGMENT)) != -1) {
                written += read;
                sink.flush();
                if (listener != null) {
                    listener.onProgress(written, total);
                }
            }
        }
    }
}
