/*
 * Returns true for a null collection as well as an empty one, so callers skip a separate null
 * check.
 */
package common;

import androidx.annotation.Nullable;

import java.util.Collection;

/**
 * Collection helpers.
 */
public final class CollectionHelper {

    private CollectionHelper() {
    }

    public static boolean isEmpty(@Nullable Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
