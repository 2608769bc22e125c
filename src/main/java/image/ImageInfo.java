package image;

/**
 * What the image pipeline reports about a loaded image (size, quality, extras), under the name
 * the app's controller listeners use.
 */
public interface ImageInfo extends com.facebook.imagepipeline.image.ImageInfo {
}
