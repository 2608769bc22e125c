package router;

import androidx.annotation.NonNull;

/**
 * Handles one kind of uri jump. It tells the callback whether the request was handled.
 */
public interface UriHandler {
    void handle(@NonNull UriRequest request, @NonNull UriCallback callback);
}
