package bundle;

/**
 * Result of downloading a native-side-render template: the body and HTTP status, or a failure.
 */
public interface NsrDownloadCallback {

    void onSuccess(String data, int statusCode);

    void onFailure();
}
