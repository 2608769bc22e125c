/*
 * Thread-safe time source whose only method returns nanoseconds as a long.
 */
package app.time2;

import com.facebook.common.internal.DoNotStrip;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public interface NanoClock {
    @DoNotStrip
    long nowNanos();
}
