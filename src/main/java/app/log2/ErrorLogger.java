package app.log2;

import androidx.annotation.Nullable;

/** Error lines of the chat screens, with their throwable. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void error(@Nullable String tag, @Nullable String message, @Nullable Throwable error) {
        logging.ErrorLogger.e(tag, message, error);
    }
}
