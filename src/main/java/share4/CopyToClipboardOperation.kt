/*
 * A share action that copies the share message to the system clipboard. buildShareObservable emits
 * the configuration once, unchanged, and does the copy as a side effect when a subscriber receives
 * it, so nothing reaches the clipboard until the observable is subscribed. A ShareCondition check
 * on the configuration can skip the copy.
 */
package share4

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.KsShareApi
import com.kwai.sharelib.model.ShareAnyResponse
import app.share.primechannel.ShareCondition
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import share3.ShareConfiguration
import share3.ShareDataHolder

class CopyToClipboardOperation(shareData: ShareAnyResponse.ShareObject, ksConf: ShareConfiguration) :
    ShareDataHolder(shareData, ksConf) {
    override fun buildShareObservable(): Observable<ShareConfiguration> {
        val result = PatchProxy.apply(null, this, CopyToClipboardOperation::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Observable<ShareConfiguration>
        }
        return Observable.just(configuration).doOnNext(object : Consumer<ShareConfiguration> {
            override fun accept(conf: ShareConfiguration) {
                if (PatchProxy.applyVoidOneRefs(conf, this, this::class.java, "1")) {
                    return
                }
                // When ShareCondition.check with an empty string and 2 returns true, nothing is
                // copied and the configuration still passes on.
                val checkResult = ShareCondition.check(conf, "", 2)
                if (checkResult) {
                    return
                }
                (KsShareApi.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText("", shareData.mShareMessage))
            }

        })
    }

}
