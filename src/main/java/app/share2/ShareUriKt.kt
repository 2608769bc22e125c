/*
 * Converts a file to a share Uri, choosing the helper by Android version.
 */
package app.share2

import android.net.Uri
import android.os.Build
import app.share.primechannel.ShareFiles
import com.kwai.sharelib.KsShareApi
import com.velbeno.gifshow.util.KwaiFileUtils
import java.io.File

/**
 * Fixed once at load; true below API 26.
 */
val isLegacySdk = Build.VERSION.SDK_INT < Build.VERSION_CODES.O

fun File.toSystemShareUri(shareContentType: String): Uri {
    return if (isLegacySdk) {
        KwaiFileUtils.getShareUri(KsShareApi.context, shareContentType, this)
    } else {
        with(ShareFiles) { toUri() }
    }
}
