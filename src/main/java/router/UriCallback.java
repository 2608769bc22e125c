package router;

/**
 * Told by a UriHandler whether it handled the request.
 */
public interface UriCallback {
    void onResult(boolean handled);
}
