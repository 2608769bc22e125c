/*
 * Reacts to bundle push messages. A rollback action shows a toast and moves work to the IO
 * scheduler. There the cached bundle matching the pushed id and version is removed from the API
 * response cache, saved through the bundle manager (which is logged as a delete), and reported to
 * the platform's rollback listener. A preload may then be scheduled within a random window. Any
 * other action schedules a push-sourced preload after a random delay below a switch-configured
 * debounce time. Toasts appear only outside release environments and are posted on the main
 * thread.
 */
package kxb.push

import android.annotation.SuppressLint
import android.widget.Toast
import com.kwai.kxb.KxbManager
import com.kwai.kxb.PlatformType
import com.kwai.kxb.preload.PreloadSource
import com.kwai.kxb.service.kxbLog
import com.kwai.kxb.update.remote.api.ApiResponseCache
import com.kwai.kxb.utils.KxbSchedulers
import app.bundle.check.BundleConfigLookup
import event.BundleEventItem
import executor.MainThreadExecutor
import kotlin.random.Random
import kxblog.KxbLogger
import preload.PreloadManager

/**
 * Recv push message and invoke target Bundle to update itself.
 */
internal object PushUpdateHandler {
  private const val DEBOUNCE_TIME_KEY = "kxbPushDebounceTime"
  private const val MILLIS_PER_SECOND = 1000L
  private const val DEFAULT_DEBOUNCE_SECONDS = 60L

  /**
   * A null switch value falls back to 60 seconds; for example, 60 becomes 60000 ms.
   */
  private fun getDebounceTimeMillis(): Long {
    val seconds = KxbManager.config.switchProvider.getValue(DEBOUNCE_TIME_KEY, Long::class.java, DEFAULT_DEBOUNCE_SECONDS)
    return (seconds ?: DEFAULT_DEBOUNCE_SECONDS) * MILLIS_PER_SECOND
  }

  /**
   * Handle push message.
   *
   * @param pushBundleInfo the pushed message.
   */
  @SuppressLint("CheckResult")
  fun onPushMessage(pushBundleInfo: PushBundleInfo) {
    when (pushBundleInfo.action?.type) {
      ROLLBACK_ACTION -> {
        showToast("KXB：收到回滚信息")
        KxbSchedulers.IO.scheduleDirect {
          handlePush(pushBundleInfo)
        }
      }

      else -> {
        // The delay is uniform in [0, debounce), and Random.nextLong throws unless the debounce is
        // positive.
        val delayInMillis = Random.nextLong(getDebounceTimeMillis())
        // platformType is asserted non-null, so a payload with a null platform throws here.
        schedulePreload(pushBundleInfo.platformType!!, delayInMillis)
      }
    }
  }

  @SuppressLint("CheckResult")
  private fun handlePush(pushBundleInfo: PushBundleInfo) {
    val pushId = pushBundleInfo.pushId
    val usedPlatformType = pushBundleInfo.platformType!!
    val action = pushBundleInfo.action!!
    // perform action
    val params = action.params
    val bundleManager = KxbManager.getBundleManager(usedPlatformType)
    // query cached cash bundle
    val cashBundle = bundleManager.queryCachedBundle(params.bundleId, params.versionCode) ?: return
    KxbLogger.infoNullable(kxbLog, "rollback bundle found: $cashBundle, delete it")
    showToast("KXB：回滚删除${usedPlatformType}-${cashBundle.bundleId}-${cashBundle.versionCode}")
    val cashBundleList = listOf(cashBundle)
    val updateBundleList = cashBundleList.map {
      BundleEventItem(it)
    }
    ApiResponseCache.removeInvalidBundles(usedPlatformType, cashBundleList)
    // The save runs asynchronously. The rollback listener is notified only on success, and the
    // preload scheduling below runs without waiting for the save.
    bundleManager.saveBundles(cashBundleList)
      .subscribe(
        {
          KxbLogger.infoNullable(
            kxbLog,
            "delete rollback ${cashBundle.bundleId}:${cashBundle.versionCode} success"
          )
          BundleConfigLookup.findConfig(usedPlatformType)?.listener?.onBundleRollback(
            updateBundleList
          )
        },
        {
          kxbLog.warn(
            "delete rollback ${cashBundle.bundleId}:${cashBundle.versionCode} failed",
            it,
          )
        },
      )
    // schedule preload api
    if (pushBundleInfo.action?.params?.shouldRequestApi == true) {
      // The delay is drawn from [start, start + interval) in milliseconds. For example, start 10 s
      // and interval 30 s give 10000 to 39999 ms. A zero interval makes nextLong throw, and
      // missing values fail the non-null assertions.
      val startPreloadInMillis =
        pushBundleInfo.action?.params?.requestApiStartTimeInSecond!! * MILLIS_PER_SECOND
      val randomDelayTimeInMillis =
        pushBundleInfo.action?.params?.requestApiIntervalInSeconds!! * MILLIS_PER_SECOND
      schedulePreload(
        usedPlatformType,
        Random.nextLong(startPreloadInMillis, startPreloadInMillis + randomDelayTimeInMillis)
      )
    } else {
      KxbLogger.infoNullable(kxbLog, "shouldRequestApi is false, preload disabled")
    }
  }

  private fun schedulePreload(type: PlatformType, delay: Long) {
    KxbLogger.infoNullable(kxbLog, "push update task delays $delay ms")
    PreloadManager.preload(type, PreloadSource.PUSH, delay)
  }

  private fun showToast(text: String) {
    if (!KxbManager.config.environment.isRelease()) {
      MainThreadExecutor.runOnMainThread {
        Toast.makeText(KxbManager.config.context, text, Toast.LENGTH_SHORT).show()
      }
    }
  }

  /**
   * 收到服务端dispatch event回滚
   */
  const val ROLLBACK_ACTION = "rollback"
}
