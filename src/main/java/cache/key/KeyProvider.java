/*
 * Declares one getter that supplies a string key, possibly null.
 */
package cache.key;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.STRICT)
public interface KeyProvider {
    @Nullable
    String getKey();
}
