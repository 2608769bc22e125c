package gl1;

/** Width x height of an album media item, as decoded from its file. */
public class ImageSize extends media.ImageSize {
    public ImageSize(int width, int height) {
        super(width, height);
    }

    public static android.graphics.Rect getScaledRect(int srcWidth, int srcHeight, int targetWidth, int targetHeight) {
        return size.ImageSize.getScaledRect(srcWidth, srcHeight, targetWidth, targetHeight);
    }
}
