/*
 * Rx transformer that adds result reporting for one panel element to a share stream. Each emitted
 * configuration fires onElementShown and an error fires onElementError, both through a
 * ShareResultDispatcher. The dispatcher wraps the configuration's own result consumer, or the
 * library's errorConsumer when that is null. Items and errors pass downstream unchanged.
 */
package share3

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.KsShareApi
import com.kwai.sharelib.model.ShareInitResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer

class ShareTransformer(
    private val conf: ShareConfiguration,
    private val panel: ShareInitResponse.SharePanelElement,
) : ObservableTransformer<ShareConfiguration, ShareConfiguration> {

    override fun apply(upstream: Observable<ShareConfiguration>): ObservableSource<ShareConfiguration> {
        val result = PatchProxy.applyOneRefs(upstream, this, ShareTransformer::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as ObservableSource<ShareConfiguration>
        }
        // One dispatcher is built for each apply call and is shared by both callbacks on the
        // returned stream.
        val resultDispatcher: ShareResultDispatcher =
            ShareResultDispatcher(conf.resultConsumer ?: KsShareApi.errorConsumer)
        return upstream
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
                    // Reports the conf given at construction, not the emitted shareConf, so the
                    // event is always tied to that configuration and this panel. Each emission
                    // reports again.
                    resultDispatcher.onElementShown(conf, panel)
                }
            })
            .doOnError(object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    if (PatchProxy.applyVoidOneRefs(
                            throwable,
                            this,
                            javaClass,
                            "1"
                        )
                    ) {
                        return
                    }
                    resultDispatcher.onElementError(conf, panel, throwable)
                    KsShareApi.debugMode
                }
            })
    }

}
