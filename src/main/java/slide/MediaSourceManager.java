package slide;

/**
 * Default handling of slide events that a listener does not act on itself.
 */
public final class MediaSourceManager {

    private MediaSourceManager() {
    }

    /** Downward slides need no handling by default. */
    public static void onSlideDownwards(Object listener, float offset, int pos) {
    }
}
