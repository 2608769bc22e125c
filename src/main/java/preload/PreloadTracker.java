package preload;

import com.facebook.react.bridge.Promise;

/**
 * Answers one JS promise for a batch of image prefetches: each prefetch answers this tracker, and
 * once all [expected] have answered the JS promise resolves with true, or is rejected with the first
 * failure when any prefetch failed.
 */
public class PreloadTracker implements Promise {
    private final Promise promise;
    private int remaining;
    private String failureCode;
    private String failureMessage;
    private boolean failed;

    public PreloadTracker(int expected, Promise promise) {
        this.remaining = expected;
        this.promise = promise;
        if (expected <= 0) {
            promise.resolve(true);
        }
    }

    @Override
    public synchronized void resolve(Object value) {
        answered();
    }

    @Override
    public synchronized void reject(String code, String message) {
        if (!failed) {
            failed = true;
            failureCode = code;
            failureMessage = message;
        }
        answered();
    }

    private void answered() {
        if (remaining <= 0) {
            return;
        }
        remaining--;
        if (remaining == 0) {
            if (failed) {
                promise.reject(failureCode, failureMessage);
            } else {
                promise.resolve(true);
            }
        }
    }
}
