package errors;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Collapses several errors into one: the first non-null error becomes the result and the others
 * are attached to it as suppressed; with none, the fallback is returned.
 */
public final class ExceptionMerger {
    private ExceptionMerger() {}

    public static Throwable merge(@Nullable List<Throwable> errors, Throwable fallback) {
        Throwable first = null;
        if (errors != null) {
            for (Throwable error : errors) {
                if (error == null) {
                    continue;
                }
                if (first == null) {
                    first = error;
                } else if (error != first) {
                    first.addSuppressed(error);
                }
            }
        }
        return first != null ? first : fallback;
    }
}
