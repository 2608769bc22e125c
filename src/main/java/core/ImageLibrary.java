package core;

import androidx.annotation.Nullable;

import com.velbeno.image.ImageManager;

/**
 * The image library's shared services for its metrics: the thread pools, and the reporter that
 * custom events go to (none until the host sets one).
 */
public final class ImageLibrary {

    /** Where the image library sends its custom statistics events. */
    public interface EventReporter {
        void reportCustomEvent(String key, String value);
    }

    @Nullable
    private static volatile EventReporter sEventReporter;

    private ImageLibrary() {
    }

    public static void setEventReporter(@Nullable EventReporter reporter) {
        sEventReporter = reporter;
    }

    /** The reporter set by the host, or null when none is set. */
    public static EventReporter getEventReporter() {
        return sEventReporter;
    }

    public static ImageManager.ThreadPools getThreadPools() {
        return ImageManager.getExecutors();
    }
}
