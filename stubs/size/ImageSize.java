// Camera SDK's image size value (width x height in pixels) with the helpers its camera sessions use.
package size;

import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Size;

import java.util.List;

public class ImageSize {
    public static final ImageSize ZERO = new ImageSize(0, 0);

    public final int w;
    public final int h;

    public ImageSize(int width, int height) {
        this.w = width;
        this.h = height;
    }

    public int getWidth() {
        return w;
    }

    public int getHeight() {
        return h;
    }

    public int area() {
        return w * h;
    }

    /** The size with width and height swapped, as seen after a 90 or 270 degree rotation. */
    public ImageSize rotate() {
        return new ImageSize(h, w);
    }

    /**
     * The largest rect with the source aspect ratio that fits in target, placed at the origin; an
     * empty rect when any side is not positive.
     */
    public static Rect calculateFitRect(int srcWidth, int srcHeight, int targetWidth, int targetHeight) {
        if (srcWidth <= 0 || srcHeight <= 0 || targetWidth <= 0 || targetHeight <= 0) {
            return new Rect();
        }
        float scale = Math.min(targetWidth / (float) srcWidth, targetHeight / (float) srcHeight);
        int width = Math.max(1, Math.round(srcWidth * scale));
        int height = Math.max(1, Math.round(srcHeight * scale));
        return new Rect(0, 0, width, height);
    }

    /** Like {@link #calculateFitRect}: the source scaled down or up to fit in the target. */
    public static Rect getScaledRect(int srcWidth, int srcHeight, int targetWidth, int targetHeight) {
        return calculateFitRect(srcWidth, srcHeight, targetWidth, targetHeight);
    }

    public static common.ImageSize[] fromCameraSizes(List<Camera.Size> sizes) {
        if (sizes == null) {
            return new common.ImageSize[0];
        }
        common.ImageSize[] result = new common.ImageSize[sizes.size()];
        for (int i = 0; i < result.length; i++) {
            Camera.Size size = sizes.get(i);
            result[i] = new common.ImageSize(size.width, size.height);
        }
        return result;
    }

    public static common.ImageSize[] fromSizes(Size[] sizes) {
        if (sizes == null) {
            return new common.ImageSize[0];
        }
        common.ImageSize[] result = new common.ImageSize[sizes.length];
        for (int i = 0; i < sizes.length; i++) {
            result[i] = new common.ImageSize(sizes[i].getWidth(), sizes[i].getHeight());
        }
        return result;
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
        return w == other.w && h == other.h;
    }

    @Override
    public int hashCode() {
        return 31 * w + h;
    }

    @Override
    public String toString() {
        return w + "x" + h;
    }
}
