/*
 * Shares an object as a token through a panel built by the given TokenHolder, and reports the
 * outcome as an Observable subscribed on the main thread. On the first subscription it wraps the
 * holder's existing TokenShareListener so the original callbacks still fire. A cancel becomes a
 * ForwardCancelException error, and a share emits the configuration and then completes. The panel
 * then either shares straight to the channel or shows its own UI.
 */
package app.share4

import com.kwai.sharelib.exception.ForwardCancelException
import com.kwai.sharelib.model.ShareAnyResponse
import com.kwai.sharelib.token.TokenShareListener
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import share3.ShareConfiguration
import share3.ShareDataHolder

class TokenShareTask @JvmOverloads constructor(
    shareData: ShareAnyResponse.ShareObject,
    configuration: ShareConfiguration,
    private val shareChannel: String,
    private var tokenHolder: SharePanel.TokenHolder? = null
) : ShareDataHolder(shareData, configuration) {
    /**
     * The message text wins, and the share URL is used only when the message is null.
     */
    private val shareText = shareData.mShareMessage ?: shareData.mShareUrl
    private var panel: SharePanel? = null

    override fun buildShareObservable(): Observable<ShareConfiguration> {
        return Observable.create(ObservableOnSubscribe<ShareConfiguration> { emitter ->
            if (panel == null) {
                val baseListener = tokenHolder?.tokenShareListener

                tokenHolder?.tokenShareListener = object : TokenShareListener {
                    override fun onShowPanel() {
                        baseListener?.onShowPanel()
                    }

                    override fun onCancel() {
                        baseListener?.onCancel()
                        emitter.onError(ForwardCancelException())
                    }

                    override fun onShare() {
                        baseListener?.onShare()
                        emitter.onNext(configuration)
                        emitter.onComplete()
                    }
                }
                panel = tokenHolder?.buildPanel()
            }

            // Without a tokenHolder the panel stays null, so the observable never emits.
            panel?.apply {
                if (canShareDirectly(shareChannel)) {
                    shareDirectly(shareChannel, shareText)
                } else {
                    showSharePanel(shareChannel, shareText)
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
    }
}
