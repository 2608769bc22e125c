package popup;

import androidx.annotation.NonNull;

/** Readies a {@link DialogBuilder} to be shown; the builder is returned so the caller shows it. */
public final class DialogHelper {

    private DialogHelper() {
    }

    @NonNull
    public static DialogBuilder build(@NonNull DialogBuilder builder) {
        return builder;
    }
}
