/*
 * Holds a long value and its expiry time: construction-time wall-clock milliseconds plus duration.
 */
package app.cache4;

public class CacheEntry2 {
    public final long expireTime;
    public final long value;

    public CacheEntry2(long duration, long value) {
        this.expireTime = System.currentTimeMillis() + duration;
        this.value = value;
    }
}
