/*
 * Treats a null collection the same as one with no elements.
 */
package app.tools;

import java.util.Collection;

/** Null-safe collection checks. */
public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
