/*
 * Wraps plugin installation through Dva's install manager in an RxJava Single. The Single succeeds
 * with true once the named plugins install and errors otherwise. Because Single.create runs its
 * body for each subscriber, installation starts only on subscription.
 */
package app.plugin

import app.debug2.QrPluginChecker
import com.kwai.plugin.dva.Dva
import com.kwai.plugin.dva.work.Task
import com.velbeno.utility.Log
import io.reactivex.Single
import io.reactivex.SingleEmitter

object PluginInstaller2 {
    fun installPluginsAsync(pluginNames: List<String>): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            installPlugins(pluginNames, emitter)
        }
    }

    private fun installPlugins(pluginNames: List<String>, emitter: SingleEmitter<Boolean>) {
        Log.info("ReactNative", "try to install plugin: $pluginNames")

        // When QrPluginChecker reports ready, the Single fails at once and no install is
        // attempted.
        if (QrPluginChecker.isReady()) {
            emitter.onError(Throwable("debug dva load failed"))
            return
        }

        Dva.instance().pluginInstallManager.install(pluginNames)
            .addListener(PluginInstallListener(emitter))
    }

    // onStart keeps the interface's default implementation
    class PluginInstallListener(private val emitter: SingleEmitter<Boolean>) : Task.TaskListener<List<String>> {
        override fun onSucceed(t: List<String>?) {
            Log.info("ReactNative", "plugin $t is installed")
            emitter.onSuccess(true)
        }

        override fun onFailed(e: Exception?) {
            Log.error("ReactNative", "plugin install failed", e)
            emitter.onError(e!!)
        }

        /**
         * Progress updates are ignored, so only the final success or failure completes the Single.
         */
        override fun onProgress(progress: Float) {}
    }
}
