/*
 * Thread-safe source of a long time reading; MAX_TIME equals Long.MAX_VALUE.
 */
package app.time2;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public interface Clock {
    long MAX_TIME = 9223372036854775807L;

    long now();
}
