/*
 * Share service that shares by launching a prepared Intent. The observable emits the configuration
 * once, and as it passes through, the intent is started from the share library's context.
 * FLAG_ACTIVITY_NEW_TASK is added so the start is allowed when that context is not an Activity.
 */
package share3

import android.content.Intent
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.KsShareApi
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class IntentShareAction(ksConf: ShareConfiguration, val intent: Intent) :
    ShareService(ksConf) {

    override fun buildShareObservable(): Observable<ShareConfiguration> {
        val result = PatchProxy.apply(null, this, IntentShareAction::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Observable<ShareConfiguration>
        }
        // Nothing is launched until the stream is subscribed to, and each subscription starts the
        // activity again.
        return Observable.just(configuration)
            .doOnNext(object : Consumer<ShareConfiguration> {
                override fun accept(shareConf: ShareConfiguration) {
                    if (PatchProxy.applyVoidOneRefs(
                            shareConf,
                            this,
                            javaClass,
                            "1"
                        )
                    ) {
                        return
                    }
                    KsShareApi.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            })
    }
}
