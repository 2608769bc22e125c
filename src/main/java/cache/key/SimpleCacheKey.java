/*
 * Wraps a single non-null string as a cache key, using it for equality, hashing, text form, URI
 * string and URI matching, with a flag that marks debugging resource ids.
 */
package cache.key;

import android.net.Uri;

import com.facebook.cache.common.CacheKey;
import com.facebook.infer.annotation.Nullsafe;

import common.NullChecks;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.STRICT)
public class SimpleCacheKey implements CacheKey {
    public final String key;

    public final boolean debug;

    public SimpleCacheKey(String key) {
        this(key, false);
    }

    public SimpleCacheKey(String key, boolean debug) {
        this.key = NullChecks.checkNotNull(key);
        this.debug = debug;
    }

    @Override
    public boolean isResourceIdForDebugging() {
        return debug;
    }

    @Override
    public boolean containsUri(Uri uri) {
        return key.contains(uri.toString());
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof SimpleCacheKey) {
            SimpleCacheKey cacheKey = (SimpleCacheKey) o;

            // The debug flag is ignored here, so keys that differ only in that flag are equal.
            return key.equals(cacheKey.key);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }

    @Override
    public String getUriString() {
        return this.key;
    }
}
