/*
 * Clock reading System.currentTimeMillis, so now gives wall-clock milliseconds since the epoch;
 * get returns the shared INSTANCE.
 */
package app.time2;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.STRICT)
public class SystemTimeClock implements Clock {
    public static final SystemTimeClock INSTANCE = new SystemTimeClock();

    public static SystemTimeClock get() {
        return INSTANCE;
    }

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
