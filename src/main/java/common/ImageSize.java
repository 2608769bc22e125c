package common;

/** Width x height of an image or camera frame; the camera sessions' size type under this package. */
public class ImageSize extends media.ImageSize {
    public ImageSize(int width, int height) {
        super(width, height);
    }
}
