// Stand-in for the native HEIF decoder library's KPG image format.
package com.kwai.video.ksheifdec;

import com.facebook.imageformat.ImageFormat;

/** The KPG format. */
public final class KpgImageFormat {

    public static final ImageFormat KPG = new ImageFormat("KPG", "kpg");

    private KpgImageFormat() {
    }
}
