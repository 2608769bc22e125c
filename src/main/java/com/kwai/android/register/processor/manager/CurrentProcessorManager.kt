/*
 * Handles click, command and notification pushes inside the current process instead of across
 * AIDL. Each entry point logs the call, then posts the work to the UI thread. There the JSON
 * string is parsed into a data object and a chain is built with the interceptor list Processor
 * returns for 2. The extra pairs are added to deliverParam and the chain is started. Failures
 * inside the posted block are logged and reported there, never thrown back to the caller.
 */
package com.kwai.android.register.processor.manager

import com.kwai.android.common.bean.Channel
import com.kwai.android.common.bean.CommandData
import com.kwai.android.common.bean.PushData
import com.kwai.android.common.ext.getProcessName
import com.kwai.android.common.ext.parseNotificationFleshData
import com.kwai.android.common.ext.parseShellData
import com.kwai.android.common.ext.runOnUiThread
import com.kwai.android.common.utils.ContextProvider
import com.kwai.android.common.utils.PushLogcat
import com.kwai.android.pushlog.PushLogger
import com.kwai.android.register.Processor
import com.kwai.android.register.core.click.ClickChain
import com.kwai.android.register.core.command.CommandChain
import com.kwai.android.register.core.notification.NotificationChain
import kotlin.jvm.JvmStatic

internal object CurrentProcessorManager {

    /**
     * Post a clickNotification call to UI Thread.
     *
     * @param pushData The push data encapsulated as a JSON string.
     * @param channel  The channel of this push data.
     */
    @JvmStatic
    fun clickNotification(pushData: String, channel: Channel, isPassThrough: Boolean, vararg params: Pair<String, String>) {
        PushLogcat.i("KwaiPushSDK", "CurrentProcessorManager clickProcess call! current process:${ContextProvider.getContext().getProcessName()} channel:$channel json: $pushData")

        // The caller returns before the chain runs, so it cannot observe parse or chain failures.
        runOnUiThread {
            runCatching {
                // If the parser returns something other than PushData, the cast throws.
                // runCatching catches this and reports it through actionEvent.
                val chain =
                    ClickChain(
                        ContextProvider.getContext(),
                        pushData.parseNotificationFleshData() as PushData,
                        channel,
                        isPassThrough,
                        Processor.getClickInterceptorList(2)
                    )
                // Params are added before proceed so every interceptor sees them; a later pair
                // with the same key replaces an earlier one.
                chain.deliverParam.putAll(params)
                chain.proceed()
            }.onFailure {
                PushLogcat.e(
                    "KwaiPushSDK",
                    "CurrentProcessorManager click call error! channel:$channel json: $pushData",
                    it
                )
                PushLogger.actionEvent.i(pushData, it, channel)
            }
        }
    }

    /**
     * Post a commandProcess call  to UI Thread.
     *
     */
    @JvmStatic
    fun commandProcess(commandData: String, channel: Channel, vararg params: Pair<String, String>) {

        PushLogcat.i(
            "KwaiPushSDK",
            "CurrentProcessorManager commandProcess call! current process:${ContextProvider.getContext()
                .getProcessName()} channel:$channel json: $commandData"
        )

        runOnUiThread {
            runCatching {
                // Command payloads use parseShellData and must cast to CommandData.
                val chain =
                    CommandChain(
                        ContextProvider.getContext(),
                        commandData.parseShellData() as CommandData,
                        channel,
                        Processor.getCommandInterceptorList(2)
                    )
                chain.deliverParam.putAll(params)
                chain.proceed()
            }.onFailure {
                PushLogcat.e(
                    "KwaiPushSDK",
                    "CurrentProcessorManager commandProcess error!! channelIndex:${channel.ordinal} data:$commandData",
                    it
                )

                // Reports under the same tag and keys as BaseProcessProcessorManager, with
                // channel.ordinal as channelIndex. Click and notification failures go to
                // actionEvent instead.
                PushLogger.internalEvent.report(
                    "tag_error_aidl_error",
                    it.message ?: "",
                    it, "method" to "commandProcess",
                    "channelIndex" to "${channel.ordinal}",
                    "data" to "$commandData"
                )
            }
        }
    }

    /**
     * Post a notificationProcess call to UI Thread.
     *
     * @param pushData The push data encapsulated as a JSON string.
     * @param channel  The channel of this push data.
     */
    @JvmStatic
    fun showNotification(pushData: String, channel: Channel, vararg params: Pair<String, String>) {

        PushLogcat.i(
            "KwaiPushSDK",
            "CurrentProcessorManager notificationProcess call! current process:${ContextProvider.getContext()
                .getProcessName()} channel:$channel json: $pushData"
        )
        runOnUiThread {
            runCatching {
                // Notifications are parsed with parseShellData, while clicks use
                // parseNotificationFleshData; both must yield PushData.
                val chain =
                    NotificationChain(
                        ContextProvider.getContext(),
                        pushData.parseShellData() as PushData,
                        channel,
                        interceptorList = Processor.getNotificationInterceptorList(
                            2
                        )
                    )
                chain.deliverParam.putAll(params)
                chain.proceed()
            }.onFailure {
                // The action event is reported before the error is logged.
                PushLogger.actionEvent.i(pushData, it, channel)
                PushLogcat.e(
                    "KwaiPushSDK",
                    "CurrentProcessorManager notificationProcess error! channel:$channel json: $pushData",
                    it
                )
            }
        }
    }
}
