package app.network;

import androidx.annotation.NonNull;

import java.util.Map;

import okhttp3.Request;

/**
 * Computes the signature parameters of a request (put on its query) when the Retrofit config
 * has signing enabled.
 */
public interface RequestSigner {
    @NonNull
    Map<String, String> sign(@NonNull Request request);
}
