/*
 * equals and hashCode both throw NullPointerException, so instances cannot be compared or hashed.
 */
package mlkit.model;

import androidx.annotation.Nullable;

public final class StubEqualityEpsilon {
    @Override // java.lang.Object
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        throw null;
    }
}
