package logging;

import androidx.annotation.Nullable;

/** Error lines of the message screens: what failed and for which chat target. */
public final class MsgLogger {
    private MsgLogger() {
    }

    public static void logError(@Nullable String tag, @Nullable String message, @Nullable String target,
            @Nullable Throwable error) {
        ErrorLogger.e(tag, message + ", target=" + target, error);
    }
}
