// Stand-in for the camera engine's preview resolution selector: for a source image it picks the
// part with the target aspect ratio (the crop) and the scale that brings that crop to the target
// preview size, keeping the longer side within [minPreviewSize, maxPreviewSize].
package resolution;

import common.ImageSize;

public class ResolutionSelector {
    public final int targetWidth;
    public final int targetHeight;
    public final int maxPreviewSize;
    public final int minPreviewSize;
    public final boolean alignEven;

    public ResolutionSelector(int targetWidth, int targetHeight, int maxPreviewSize, int minPreviewSize,
            boolean alignEven) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.maxPreviewSize = maxPreviewSize;
        this.minPreviewSize = minPreviewSize;
        this.alignEven = alignEven;
    }

    /** The centred part of the image that has the target aspect ratio. */
    public ImageSize getCropPreviewSize(ImageSize imageSize) {
        int w = imageSize.getWidth();
        int h = imageSize.getHeight();
        if (w <= 0 || h <= 0 || targetWidth <= 0 || targetHeight <= 0) {
            return new ImageSize(Math.max(w, 0), Math.max(h, 0));
        }
        int cropW = w;
        int cropH = h;
        if ((long) w * targetHeight > (long) h * targetWidth) {
            cropW = (int) ((long) h * targetWidth / targetHeight);
        } else {
            cropH = (int) ((long) w * targetHeight / targetWidth);
        }
        if (alignEven) {
            cropW &= ~1;
            cropH &= ~1;
        }
        return new ImageSize(cropW, cropH);
    }

    /** Scale from the crop to the preview: crop x ratio is the target size, bounded as above. */
    public float getPreviewScaleRatio(ImageSize imageSize) {
        ImageSize crop = getCropPreviewSize(imageSize);
        int longSide = Math.max(crop.getWidth(), crop.getHeight());
        if (longSide <= 0) {
            return 1.0f;
        }
        int targetLong = Math.max(targetWidth, targetHeight);
        int bounded = Math.max(minPreviewSize, Math.min(maxPreviewSize, targetLong));
        return (float) bounded / longSide;
    }
}
