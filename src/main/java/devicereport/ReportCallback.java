/*
 * Callback for a task that ends in failure or plain success.
 */
package devicereport;

public interface ReportCallback {
    void onFailure(Throwable throwable);

    void onSuccess();
}
