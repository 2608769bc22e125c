package com.velbeno.retrofit.multipart;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;

/**
 * Uploads a file, or its first length bytes, in chunks of bufferSize and reports the progress after
 * each chunk; the listener returning true cancels the upload with an IOException.
 */
public class ProgressFileRequestBody extends ProgressRequestBody {
    private final File file;

    public ProgressFileRequestBody(@Nullable OnProgressListener listener, File file, int bufferSize, long length,
            @Nullable MediaType mediaType) {
        super(listener, bufferSize, length > 0 ? Math.min(length, file.length()) : file.length(), mediaType);
        this.file = file;
    }

    @Override
    protected InputStream open() throws IOException {
        return new FileInputStream(file);
    }
}
