// Stand-in for the native HEIF decoder library's image formats it adds to the image pipeline.
package com.kwai.video.ksheifdec;

import com.facebook.imageformat.ImageFormat;

/** The KVIF format (the library's HEIF variant). */
public final class HeifImageFormat {

    public static final ImageFormat KVIF = new ImageFormat("KVIF", "kvif");

    private HeifImageFormat() {
    }
}
