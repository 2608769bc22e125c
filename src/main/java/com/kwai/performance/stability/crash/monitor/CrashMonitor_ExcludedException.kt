/*
 * Installs device-specific exception handlers. Each rule compares the SDK level and the
 * upper-cased manufacturer against fixed ranges, and a rule that matches builds and installs one
 * handler. The bad-token rule also registers a callback. In debug builds, with ANR monitoring
 * enabled, or on a 10% random sample, that callback fills a JavaExceptionMessage and reports it
 * through runAsync as exception type 2.
 */
package com.kwai.performance.stability.crash.monitor

import android.os.Build
import com.kwai.performance.monitor.base.MonitorBuildConfig
import com.kwai.performance.monitor.base.runAsync
import com.kwai.performance.stability.crash.monitor.excluded.ExcludedBadTokenException
import com.kwai.performance.stability.crash.monitor.excluded.ExcludedHwNsdImplNpe
import com.kwai.performance.stability.crash.monitor.excluded.ExcludedNougatToRException
import com.kwai.performance.stability.crash.monitor.excluded.ExcludedOppoOMr1Exception
import com.kwai.performance.stability.crash.monitor.message.JavaExceptionMessage
import com.kwai.performance.stability.crash.monitor.util.MonitorLogger
import crash.history.CrashMonitorConfig
import app.perf.monitor.EventReporter
import jsonutil.RAW_GSON
import app.monitor2.ExcludedTimeoutChecker
import java.util.Locale
import java.util.Random

/**
 * Compared with Random().nextDouble(), so about one bad-token exception in ten is reported when no
 * other condition applies.
 */
const val sampleRate = 0.1

fun excludedSpecialRomException(config: CrashMonitorConfig) {
  val sdkVersion = Build.VERSION.SDK_INT
  // Locale.ROOT keeps the upper-casing independent of the device language, so the "OPPO", "VIVO"
  // and "HUAWEI" comparisons match reliably.
  val upperManufacturer = Build.MANUFACTURER.uppercase(Locale.ROOT)

  if (Build.VERSION_CODES.N <= sdkVersion && Build.VERSION_CODES.R >= sdkVersion)
    ExcludedNougatToRException.builder()
        .sdkRange(Build.VERSION_CODES.N, Build.VERSION_CODES.R)
        .manufacturer(null)
        .build().install()

  // Debug builds install this at any SDK level, although the sdkRange passed is still
  // JELLY_BEAN_MR2 to R.
  if ((Build.VERSION_CODES.JELLY_BEAN_MR2 <= sdkVersion
          && Build.VERSION_CODES.R >= sdkVersion)
      || MonitorBuildConfig.isDebug()
  ) {
    ExcludedTimeoutChecker.builder().sdkRange(Build.VERSION_CODES.JELLY_BEAN_MR2, Build.VERSION_CODES.R)
        .manufacturer(null)
        .build().install()
  }

  if (Build.VERSION_CODES.O_MR1 == sdkVersion
      && upperManufacturer == "OPPO") {
    ExcludedOppoOMr1Exception.builder().sdkRange(Build.VERSION_CODES.O_MR1, Build.VERSION_CODES.O_MR1)
        .manufacturer("OPPO").build().install()
  }

  // Because && binds tighter than ||, this holds if upload on start is enabled, on VIVO at Q or
  // above, or on any device from JELLY_BEAN_MR2 to P. For example, a VIVO device on R with upload
  // off qualifies.
  if (config.enableUploadOnStart || Build.VERSION_CODES.Q <= sdkVersion && upperManufacturer == "VIVO" ||
      (Build.VERSION_CODES.JELLY_BEAN_MR2 <= sdkVersion && Build.VERSION_CODES.P >= sdkVersion)) {
    ExcludedBadTokenException
        .setExceptionHandler { exception ->
          if (MonitorBuildConfig.isDebug() || config.enableAnrMonitor || Random().nextDouble() < sampleRate)  // sample rate 0.1
          {
            val message = JavaExceptionMessage()
            MonitorLogger.fillExceptionMessage(exception, message)
            runAsync {
              EventReporter.reportExceptionEvent(RAW_GSON.toJson(message), 2, null)
            }
          }
        }
    // Unlike the other rules, no sdkRange or manufacturer is given; only the enableUploadOnStart
    // flag is passed through.
    ExcludedBadTokenException.builder().uploadOnStart(config.enableUploadOnStart).build().install()
  }

  if (Build.VERSION_CODES.M <= sdkVersion
      && Build.VERSION_CODES.O >= sdkVersion
      && upperManufacturer == "HUAWEI") {
    ExcludedHwNsdImplNpe.builder().sdkRange(Build.VERSION_CODES.M, Build.VERSION_CODES.O)
        .manufacturer("HUAWEI").build().install()
  }
}
