/*
 * Turns a protobuf nano message into bytes and hands it to the Azeroth logger as a custom proto
 * event. The event is tagged with an SDK service name and an event type taken from the string
 * constants below. `report` and `reportHybridEvent` do the same work.
 */
package com.kwai.yoda.session.logger

import android.util.Log
import com.google.protobuf.nano.MessageNano
import com.kwai.middleware.azeroth.Azeroth
import com.kwai.middleware.azeroth.logger.CustomProtoEvent
import com.kwai.middleware.azeroth.logger.LoggerConfig
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import logging.Logger2

open class Reporter {
  /**
   * Source-retention annotations only mark which constants a parameter should take. Nothing checks
   * them at runtime, so any string is accepted.
   */
  @Retention(AnnotationRetention.SOURCE)
  @Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
  annotation class LogType {
    companion object {
      //hybrid私有协议事件
      const val HYBRID_LOAD_STAT_EVENT = "hybrid_load_stat_event"
      const val HYBRID_CUSTOM_BATCH_EVENT = "hybrid_batch_stat_event"
    }
  }

  @Retention(AnnotationRetention.SOURCE)
  @Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
  annotation class LogSDKName {
    companion object {
      //组件SDK标识
      const val YODA_SDK = "YodaSDK"
      const val YODA_SDK_SUPPLEMENT = "YodaSDKSupplement"
    }
  }

  companion object {
    const val TAG = "Reporter"

    /**
     * Short form that passes its arguments straight to `reportHybridEvent`.
     */
    fun report(hybridEvent: MessageNano, @LogSDKName sdkName: String, @LogType logType: String) =
      reportHybridEvent(hybridEvent, sdkName, logType)

    fun reportHybridEvent(hybridEvent: MessageNano,
                          @LogSDKName sdkName: String,
                          @LogType logType: String) {
      Logger2.log(TAG, "--- reportHybridEvent, hybridEvent:$hybridEvent")

      // If serialization throws, the error is logged and the result becomes null, so the next step
      // tries once more.
      val wcEventByte = try {
        MessageNano.toByteArray(hybridEvent)
      } catch (e: java.lang.Exception) {
        Logger2.log(TAG, "---- reportHybridEvent, exception:" + e.message + ", " + Log.getStackTraceString(e))
        null
      }

      // If the retry also throws, nothing catches it and it reaches the caller, so no event is
      // added.
      val tmp = wcEventByte
              ?: //如果上面try-catch异常情况，直接尝试再次序列化
              MessageNano.toByteArray(hybridEvent)

      // 组成自定义私有协议统一上报
      Azeroth.get().getLogger().addCustomProtoEvent(CustomProtoEvent.builder()
        .setLoggerConfig(LoggerConfig.builder().setServiceName(sdkName).build())
        .f(tmp)
        .setType(logType)
        .build()
      )
    }
  }
}
