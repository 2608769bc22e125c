// Stand-in for the share SDK's token-share panel: no panel UI is drawn here. A direct share puts the
// token text on the clipboard (what the user then pastes in the target app) and reports the share;
// showing the panel only reports that it is shown.
package app.share4

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.kwai.sharelib.token.TokenShareListener

class SharePanel(
    private val context: Context,
    private val directChannels: Set<String>,
    private val listener: TokenShareListener?
) {
    /** True when [channel] is one the holder allows to be shared to without the panel. */
    fun canShareDirectly(channel: String): Boolean = channel in directChannels

    fun shareDirectly(channel: String, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(channel, text ?: ""))
        listener?.onShare()
    }

    fun showSharePanel(channel: String, text: String?) {
        listener?.onShowPanel()
    }

    /** Holds the listener of a token share and builds the panel that reports to it. */
    class TokenHolder(private val context: Context, private val directChannels: Set<String> = emptySet()) {
        var tokenShareListener: TokenShareListener? = null

        fun buildPanel(): SharePanel? = SharePanel(context, directChannels, tokenShareListener)
    }
}
