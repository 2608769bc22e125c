/*
 * Produces a value of type T from a lookup key that may be null.
 */
package viewlayout;

import androidx.annotation.Nullable;

import lookup.LookupKey;

public interface ParamResolver<T> {
    T resolve(@Nullable LookupKey key);
}
