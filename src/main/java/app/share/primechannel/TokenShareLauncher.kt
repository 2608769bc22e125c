package app.share.primechannel

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.kwai.sharelib.KsShareApi

/**
 * A token share: the token text goes to the clipboard, where the target app picks it up, and the
 * target app is opened at its launcher activity.
 */
internal object TokenShareLauncher {

    /**
     * Throws ActivityNotFoundException when the package has no launcher activity (not installed).
     */
    @JvmStatic
    fun launch(pkg: String, token: String) {
        val context = KsShareApi.context
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", token))
        val intent = context.packageManager.getLaunchIntentForPackage(pkg)
            ?: throw ActivityNotFoundException("no launcher activity in $pkg")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
