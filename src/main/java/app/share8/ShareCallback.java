/*
 * Callbacks for a share's start and its success, failure with a cause, or cancellation.
 */
package app.share8;

public interface ShareCallback {
    void onStart();

    void onSuccess();

    void onFailed(Throwable tr);

    void onCanceled();
}
