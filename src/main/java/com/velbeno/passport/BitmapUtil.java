/*
 * Holds shared constants and a size-and-access check for a file that is to be read as an image.
 */
package com.velbeno.passport;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BitmapUtil {

    public static final int REQUEST_CODE = 98;
    public static final int NO_VALUE = -1;
    public static final int RETRY_COUNT = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SIZE {
        int K_BYTE = 1024;
        int M_BYTE = K_BYTE * K_BYTE;
        int BYTE = 1;
    }

    public static boolean isValidImageFile(@NonNull File file) {
        // PatchProxy may supply a replacement result; the body below runs only when it returns the
        // PatchProxyResult.class marker.
        Object fix = PatchProxy.applyOneRefs(file, null, BitmapUtil.class, "1");
        if (fix != PatchProxyResult.class) {
            return (boolean) fix;
        }
        // Checks only existence, readability, regular-file type and size, never content; the bound
        // is 3 * 1024 * 1024 = 3,145,728 bytes, so a file of exactly that size passes and an empty
        // one fails.
        return file.exists() && file.canRead() && file.isFile() && file.length() != 0 && file.length() <= 3 * SIZE.M_BYTE;
    }

}
