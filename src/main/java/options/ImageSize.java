package options;

/** Size of a dialog's image in pixels (or a LayoutParams constant), and its width/height ratio (0 for none). */
public class ImageSize {
    public final int width;
    public final int height;
    public final float aspectRatio;

    public ImageSize(int width, int height, float aspectRatio) {
        this.width = width;
        this.height = height;
        this.aspectRatio = aspectRatio;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }
}
