package dialog;

import androidx.annotation.NonNull;

/**
 * Prepares a dialog builder with the app's default dialog look before it is shown; the builder
 * is returned so the caller can show it.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    @NonNull
    public static DialogBuilder create(@NonNull DialogBuilder builder) {
        return builder.applyDefaults();
    }

    /** Same as {@link #create}. */
    @NonNull
    public static DialogBuilder build(@NonNull DialogBuilder builder) {
        return create(builder);
    }
}
