package app.share.primechannel

import android.app.Activity
import io.reactivex.ObservableEmitter
import share3.ShareConfiguration

internal class ActivityShareTask(
    private val pkg: String,
    private val configuration: ShareConfiguration,
    private val token: String,
    private val emitter: ObservableEmitter<ShareConfiguration>,
    private val activity: Activity
): ActivityHolder<Activity>(activity) {

    override fun execute() {

        // 仅在页面未结束时执行分享，执行中的异常交给 emitter
        currentActivity?.let {
            // A finishing activity skips the launch and fails the stream, as createShareObservable
            // does for one that is finishing already.
            if (it.isFinishing) {
                emitter.onError(RuntimeException("Current activity is finishing"))
                return@let
            }
            try {
                TokenShareLauncher.launch(pkg, token)
                emitter.onNext(configuration)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        } ?: emitter.onError(RuntimeException("Current activity is finishing"))
    }
}
