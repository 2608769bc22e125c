/*
 * Thread-safe time source whose only method, now, returns a long reading.
 */
package app.time2;

import com.facebook.common.internal.DoNotStrip;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public interface NativeClock {
    @DoNotStrip
    long now();
}
