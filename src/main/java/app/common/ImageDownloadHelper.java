/*
 * Exposes a static downloadImage that takes a listener and returns without calling it.
 */
package app.common;

import com.kuaishou.merchant.message.util.ImageMessageUtils;

public final class ImageDownloadHelper {

    public static void downloadImage(ImageMessageUtils.ImgDownloadListener imgDownloadListener) {
    }
}
