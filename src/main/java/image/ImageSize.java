/*
 * Immutable pixel size with value equality and a "WxH" text form; both getter pairs read the same
 * two fields. fitRect scales a source size to fit a bounding box while keeping its aspect ratio,
 * enlarging small sources as well as shrinking large ones.
 */
package image;

/** Width and height of an image, in pixels. */
public final class ImageSize {

    private final int mWidth;
    private final int mHeight;

    public ImageSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int width() {
        return mWidth;
    }

    public int height() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * The largest size with the aspect ratio of width x height that fits in maxWidth x maxHeight
     * (at least 1x1).
     */
    public static ImageSize fitRect(int width, int height, int maxWidth, int maxHeight) {
        if (width <= 0 || height <= 0) {
            // A zero or negative side has no ratio to keep, so each side is just capped by its
            // maximum and raised to at least 1, e.g. 0x50 in 100x100 gives 1x50.
            return new ImageSize(Math.max(1, Math.min(width, maxWidth)), Math.max(1, Math.min(height, maxHeight)));
        }
        // The tighter ratio wins: 400x200 in 100x100 gives min(0.25, 0.5) = 0.25 and so 100x50,
        // while 50x25 gives scale 2 and also 100x50.
        double scale = Math.min((double) maxWidth / width, (double) maxHeight / height);
        return new ImageSize(Math.max(1, (int) Math.round(width * scale)), Math.max(1, (int) Math.round(height * scale)));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageSize)) {
            return false;
        }
        ImageSize other = (ImageSize) o;
        return mWidth == other.mWidth && mHeight == other.mHeight;
    }

    @Override
    public int hashCode() {
        return 31 * mWidth + mHeight;
    }

    @Override
    public String toString() {
        return mWidth + "x" + mHeight;
    }
}
