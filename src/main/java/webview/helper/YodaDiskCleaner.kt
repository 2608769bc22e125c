/*
 * Clears several web-view caches on a background thread and reports the result through a callback.
 * clearDiskCache wraps all the clearing steps in one Observable, subscribes to it on the
 * background scheduler, and passes the resulting Disposable to DisposableManager.
 */
package webview.helper

import com.kwai.middleware.azeroth.scheduler.AzerothSchedulers
import com.kwai.yoda.hybrid.AppConfigHandler
import com.kwai.yoda.kernel.loading.YodaLoading
import com.kwai.yoda.offline.OfflinePackageHandler
import dt0.DisposableManager
import g41.MediaCacheManager
import io.reactivex.Observable

object YodaDiskCleaner {
    const val TAG = "YodaDiskCleanHelper"

    fun clearDiskCache(
        offlineHandler: OfflinePackageHandler?,
        configHandler: AppConfigHandler?,
        cleanCallback: DiskCleanCallback
    ) {
        DisposableManager.add(
            Observable.fromCallable {
                offlineHandler?.resetAllPackages()
                YodaLoading.Companion.clearLoadingCache()
                MediaCacheManager.clearCache()
                configHandler?.clearConfigCache()
                // The true value only lets fromCallable emit. There is no observeOn, so onSuccess
                // runs on the background thread, and so does onError, which receives the
                // exception's message and that message may be null.
                true
            }.subscribeOn(AzerothSchedulers.Companion.backgroundScheduler())
                .subscribe(
                    { cleanCallback.onSuccess() },
                    { cleanCallback.onError(it?.message) }
                )
        )
    }
}
