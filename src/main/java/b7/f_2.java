package b7;

import com.facebook.imagepipeline.image.ImageInfo;

/**
 * The image information a drawee controller listener receives for a loaded image: its size and
 * quality, as the image pipeline reports them.
 */
public interface f_2 extends ImageInfo {
}
