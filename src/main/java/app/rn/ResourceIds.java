/*
 * Holds fixed integer view ids for the player view, its controls and its surface.
 */
package app.rn;

public final class ResourceIds {
    public static final int idControls;
    public static final int idPlayerView;
    public static final int idSurface;

    static {
        idPlayerView = 2131362398;
        idControls = 2131362399;
        idSurface = 2131362401;
    }
}
