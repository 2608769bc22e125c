/*
 * Keeps a value that counts as fresh for timeoutMs after each setValue, measured with
 * SystemClock.elapsedRealtime. getValue returns the fallback once the value is stale. Because
 * updatedAt starts at 0, the fallback is also returned before any set once uptime exceeds
 * timeoutMs.
 */
package camera2;

import android.os.SystemClock;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ExpiringValue<T> {

    public long updatedAt = 0;
    public long timeoutMs;
    public T value;
    public T fallback;


    public ExpiringValue(T fallback, long timeoutMs) {
        this.fallback = fallback;
        this.timeoutMs = timeoutMs;
    }

    public T getValue() {
        Object result = PatchProxy.apply(null, this, ExpiringValue.class, "2");
        if (result != PatchProxyResult.class) {
            return (T) result;
        }
        // The comparison is strictly greater. With timeoutMs 500 and a set at 10000, a read at
        // 10500 still returns the value, and a read at 10501 returns the fallback.
        if (SystemClock.elapsedRealtime() - updatedAt > timeoutMs) {
            return fallback;
        } else {
            return value;
        }
    }

    public void setValue(T value) {
        if (PatchProxy.applyVoidOneRefs(value, this, ExpiringValue.class, "1")) {
            return;
        }
        this.value = value;
        this.updatedAt = SystemClock.elapsedRealtime();
    }


}
