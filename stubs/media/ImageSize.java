// Outside code: the media library's width-by-height size of an image or video frame.
package media;

/**
 * Width x height of a media item. The camera's and the album's size types extend it, so a size
 * from any of them can be passed where a media size is expected.
 */
public class ImageSize extends size.ImageSize {
    public ImageSize(int width, int height) {
        super(width, height);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof size.ImageSize)) {
            return false;
        }
        size.ImageSize other = (size.ImageSize) o;
        return w == other.w && h == other.h;
    }

    @Override
    public int hashCode() {
        return 31 * w + h;
    }

    @Override
    public String toString() {
        return "ImageSize(width=" + w + ", height=" + h + ")";
    }
}
