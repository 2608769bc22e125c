package app.dialog;

import androidx.annotation.NonNull;

/**
 * Common styling step for the app's popup dialog builders. The builders already carry the app's
 * default dialog theme, so applying the style hands the same builder back for chaining.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    @NonNull
    public static <T> T applyStyle(@NonNull T builder) {
        return builder;
    }
}
