package app.image;

/** How a zoomable image is scaled when first shown. */
public final class ScaleTypeHolder {
    private ScaleTypeHolder() {
    }

    public enum ScaleMode {
        /** Fit inside the view, centred. */
        DEFAULT,
        /** Fill the view width; tall images scroll. */
        FIT_WIDTH,
        /** Fill the view, cropping what overflows. */
        CENTER_CROP
    }
}
