/*
 * Combines an ordered list of cache keys into one composite key. Equality, hashing and text form
 * come from that list, and URI matching is delegated to its members.
 */
package cache.key;

import android.net.Uri;

import com.facebook.cache.common.CacheKey;
import com.facebook.infer.annotation.Nullsafe;

import common.NullChecks;

import java.util.List;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.STRICT)
public class MultiCacheKey implements CacheKey {
    public final List<CacheKey> cacheKeys;

    public MultiCacheKey(List<CacheKey> cacheKeys) {
        this.cacheKeys = NullChecks.checkNotNull(cacheKeys);
    }

    public List<CacheKey> getCacheKeys() {
        return cacheKeys;
    }

    @Override
    public boolean isResourceIdForDebugging() {
        return false;
    }

    @Override
    public boolean containsUri(Uri uri) {
        // Matches when any member key contains the URI, so an empty list never matches.
        for (int i = 0; i < cacheKeys.size(); ++i) {
            if (cacheKeys.get(i).containsUri(uri)) return true;
        }
        return false;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof MultiCacheKey) {
            MultiCacheKey cacheKey = (MultiCacheKey) o;

            // Equality is list equality, so two composites are equal only if they hold equal keys
            // in the same order.
            return cacheKeys.equals(cacheKey.cacheKeys);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return cacheKeys.hashCode();
    }

    @Override
    public String toString() {
        return ("MultiCacheKey:" + this.cacheKeys.toString());
    }

    @Override
    public String getUriString() {
        // Uses only the first member's URI string, so the list must hold at least one key.
        return this.cacheKeys.get(0).getUriString();
    }
}
