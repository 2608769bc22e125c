package com.pingan.pabrlib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Conversions of the SDK's image and key bytes.
 */
public class HexUtil {

    /** The picture the (JPEG/PNG) bytes hold; null for empty or unreadable bytes. */
    public static Bitmap bytesToBitmap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
