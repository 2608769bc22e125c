// Stand-in for the WeCamera engine's preview target (the surface frames are drawn on).
package preview;

public class PreviewSurface {
    /** The view or surface the preview is drawn on. */
    public final Object surface;

    public PreviewSurface(Object surface) {
        this.surface = surface;
    }
}
