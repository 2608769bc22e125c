/*
 * Static frame-rate checks over an FpsConfig. All three return false for any config, including
 * null, and never read it.
 */
package app.bowl.component2;

public final class FpsOptFlags {
    public static boolean isLowFps(FpsConfig config) {
        return false;
    }

    public static boolean isFpsDegraded(FpsConfig config) {
        return false;
    }

    public static boolean isHighRefresh(FpsConfig config) {
        return false;
    }
}
