/*
 * Creates a transcoder for a format and resizing flag, or null when it has none.
 */
package app.image.transcode;

import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.transcoder.ImageTranscoder;

import javax.annotation.Nullable;

public interface TranscoderFactory {
    @Nullable
    ImageTranscoder createTranscoder(ImageFormat imageFormat, boolean isResizingEnabled);
}
