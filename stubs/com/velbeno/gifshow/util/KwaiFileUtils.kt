// Outside code (the media library's file helpers): the URI another app gets for a shared file.
package com.velbeno.gifshow.util

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

object KwaiFileUtils {

    /**
     * From Android N a file:// URI may not leave the app, so the app's "<package>.fileprovider"
     * authority serves the file; when that provider does not cover the file, or below N, the plain
     * file URI is used. The content type does not change the URI.
     */
    @JvmStatic
    fun getShareUri(context: Context, shareContentType: String?, file: File): Uri {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            } catch (e: IllegalArgumentException) {
                // no provider path covers this file
            }
        }
        return Uri.fromFile(file)
    }
}
