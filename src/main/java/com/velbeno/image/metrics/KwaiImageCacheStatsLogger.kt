/*
 * Reports the cache statistics it is given as a custom event while the app is in the foreground.
 * The constructor registers an app-status listener. Coming to the foreground starts a report every
 * five minutes on the library's background executor, and going to the background sends one final
 * report and disposes the schedule. Each report asks the supplier for a snapshot and forwards it
 * as JSON only when its total is non-zero and an event reporter exists.
 */
package com.velbeno.image.metrics

import com.kwai.robust.PatchProxy
import com.velbeno.image.common.utils.AppUtils
import core.ImageLibrary
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import json.JsonUtils
import stats.ImageCacheStats
import stats.ImageCacheStatsSupplier
import java.util.concurrent.TimeUnit

class KwaiImageCacheStatsLogger(private val imageCacheStatsSupplier: ImageCacheStatsSupplier) {

  companion object {
    const val CACHE_STAT_EVENT = "image_cache_stat"
  }

  private var periodicDisposable: Disposable? = null

  init {
    AppUtils.addStatusListener(
        object : AppUtils.AppStatusListener {
          override fun onForeground() {
            if (PatchProxy.applyVoid(
                null, this, javaClass, "1")
            ) {
              return
            }
            startPeriodicReport()
          }

          override fun onBackground() {
            if (PatchProxy.applyVoid(
                null, this, javaClass, "2")
            ) {
              return
            }
            // Reporting before disposing flushes the counts gathered since the last periodic run.
            report()
            periodicDisposable?.dispose()
          }
        })
  }

  private fun report() {
    if (PatchProxy.applyVoid(
        null, this@KwaiImageCacheStatsLogger, KwaiImageCacheStatsLogger::class.java, "2")) {
      return
    }
    imageCacheStatsSupplier.get { cacheStats: ImageCacheStats ->
      if (cacheStats.totalCount != 0 && ImageLibrary.getEventReporter() != null) {
        ImageLibrary.getEventReporter().reportCustomEvent(CACHE_STAT_EVENT, JsonUtils.gson.toJson(cacheStats))
      }
    }
  }

  fun startPeriodicReport() {
    if (PatchProxy.applyVoid(
        null, this@KwaiImageCacheStatsLogger, KwaiImageCacheStatsLogger::class.java, "1")) {
      return
    }
    val disposable = periodicDisposable
    // A live schedule is kept, so repeated foreground calls never start a second periodic report.
    if (disposable == null || disposable.isDisposed) {
      periodicDisposable =
          Schedulers.from(ImageLibrary.getThreadPools().getBackgroundExecutor()).schedulePeriodicallyDirect(
              object : Runnable {
                public override fun run() {
                  if (PatchProxy.applyVoid(
                      null, this, javaClass, "1")
                  ) {
                    return
                  }
                  report()
                }
              }, 5, 5, TimeUnit.MINUTES)
    }
  }
}
