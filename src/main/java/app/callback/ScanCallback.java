/*
 * Receives a scan's outcome, flagged by whether it came from the scanner, or its cancellation.
 */
package app.callback;

public interface ScanCallback {
    boolean onResult(boolean fromScanner);

    void onCancel();
}
