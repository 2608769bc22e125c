// Collection helper (outside code): null-safe emptiness check.
package commonutils;

import androidx.annotation.Nullable;

import java.util.Collection;

public final class CollectionUtils2 {

    private CollectionUtils2() {
    }

    public static boolean isEmpty(@Nullable Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
