/*
 * Each call to open() reads the URI's content through the ContentResolver, with the default
 * 8192-byte buffer and the length the caller passes, negative meaning unknown.
 */
package com.velbeno.retrofit.multipart;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;

/** Uploads the content behind a content URI, reporting progress like {@link ProgressFileRequestBody}. */
public class ProgressUriRequestBody extends ProgressRequestBody {
    private final Context context;
    private final Uri uri;

    public ProgressUriRequestBody(@Nullable OnProgressListener listener, Context context, Uri uri,
            @Nullable MediaType mediaType, long contentLength) {
        super(listener, DEFAULT_BUFFER_SIZE, contentLength, mediaType);
        // Holds the application context when there is one, rather than the context passed in.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.uri = uri;
    }

    @Override
    protected InputStream open() throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        // A null stream becomes a FileNotFoundException, so writeTo fails with an IOException.
        if (in == null) {
            throw new FileNotFoundException("cannot open " + uri);
        }
        return in;
    }
}
