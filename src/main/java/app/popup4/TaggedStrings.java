/*
 * Pairs an optional tag with a string array. The one-argument constructor passes a null tag, and
 * the array is kept as passed rather than copied.
 */
package app.popup4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TaggedStrings {
    @Nullable
    public final String tag;
    @NonNull
    public final String[] values;

    public TaggedStrings(@NonNull String[] values) {
        this(null, values);
    }

    public TaggedStrings(@Nullable String tag, @NonNull String[] values) {
        this.tag = tag;
        this.values = values;
    }
}
