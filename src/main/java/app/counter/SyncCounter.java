/*
 * Thread-safe integer counter: reset, add and decrementIfPositive change count under the instance
 * lock, while the volatile field lets unlocked reads such as toString see the latest value.
 */
package app.counter;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class SyncCounter {

    public volatile int count = 0;

    public synchronized void reset() {
        count = 0;
    }

    /**
     * Never lowers a count that is already 0 or below, and returns whether a unit was consumed.
     */
    public synchronized boolean decrementIfPositive() {
        if (count > 0) {
            count--;
            return true;
        } else {
            return false;
        }
    }

    public synchronized void add(int value) {
        count += value;
    }

    @NonNull
    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, SyncCounter.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return count + "";
    }
}
