package app;

public final class ShopFlags {

    /**
     * Starts at -1 with both flags false; these are plain mutable statics.
     */
    public static long lastFetchTime = -1;

    public static boolean loaded = false;

    public static boolean enabled = false;

    /** Set at start when the installed version differs from the one stored at the last start. */
    public static boolean upgraded = false;
}
