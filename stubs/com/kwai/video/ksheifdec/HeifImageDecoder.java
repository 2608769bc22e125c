// Stand-in for the native HEIF/KVIF image decoder library; plain: no native decoder here, so no image's metadata is parsed.
package com.kwai.video.ksheifdec;

import androidx.annotation.Nullable;

import image.ImageInput;

/** Metadata of a HEIF image, as the native decoder parses it. */
public class HeifImageDecoder {

    @Nullable
    private final String aigc;

    private HeifImageDecoder(@Nullable String aigc) {
        this.aigc = aigc;
    }

    /** The parsed metadata of the image; null when it can't be parsed (always, without the native decoder). */
    @Nullable
    public static HeifImageDecoder parseHeifImageMetadata(ImageInput input) {
        return null;
    }

    /** The image's AIGC (generated-content) label, as JSON text; null when it has none. */
    @Nullable
    public String getAIGC() {
        return aigc;
    }
}
