package com.kwai.android.register

import com.kwai.android.common.bean.Channel
import com.kwai.android.common.intercept.Interceptor
import com.kwai.android.dispatcher.KwaiPush
import com.kwai.android.register.core.click.ClickChain
import com.kwai.android.register.core.click.ClickLogInterceptor
import com.kwai.android.register.core.click.ClickRebuildIntentInterceptor
import com.kwai.android.register.core.click.ClickStartActivityInterceptor
import com.kwai.android.register.core.command.CommandChain
import com.kwai.android.register.core.command.CommandCombineInterceptor
import com.kwai.android.register.core.command.CommandLogFootInterceptor
import com.kwai.android.register.core.command.CommandLogHeadInterceptor
import com.kwai.android.register.core.command.CommandObiwanInterceptor
import com.kwai.android.register.core.notification.NotificationChain
import com.kwai.android.register.core.notification.NotificationShowInterceptor
import com.kwai.android.register.processor.manager.CurrentProcessorManager
import java.util.LinkedList

/**
 * Entry point for push messages that a vendor channel delivered: a tapped notification, a
 * message to show and a command. Each is processed in the current process through a fresh
 * interceptor chain of the SDK's steps. The process type (1 main, 2 the current process) is kept
 * for chains that differ per process; all use the same steps here.
 */
object Processor {

    /** Handles a tap on a notification whose push data is [pushData] (JSON). */
    @JvmStatic
    fun clickNotification(pushData: String, channel: Channel, vararg params: Pair<String, String>) {
        CurrentProcessorManager.clickNotification(pushData, channel, false, *params)
    }

    /** Shows the notification described by [pushData] (JSON). */
    @JvmStatic
    fun showNotification(pushData: String, channel: Channel, vararg params: Pair<String, String>) {
        CurrentProcessorManager.showNotification(pushData, channel, *params)
    }

    /** Runs the command described by [commandData] (JSON). */
    @JvmStatic
    fun commandProcess(commandData: String, channel: Channel, vararg params: Pair<String, String>) {
        CurrentProcessorManager.commandProcess(commandData, channel, *params)
    }

    /** Log first, then the app's click interceptors (they pick the intent), then rebuilding and starting it. */
    @JvmStatic
    fun getClickInterceptorList(processType: Int): LinkedList<Interceptor<ClickChain>> =
        LinkedList(listOf(ClickLogInterceptor()) + KwaiPush.getClickInterceptors() +
            listOf(ClickRebuildIntentInterceptor(), ClickStartActivityInterceptor()))

    /** Head log, the SDK's command handlers, then the closing log. */
    @JvmStatic
    fun getCommandInterceptorList(processType: Int): LinkedList<Interceptor<CommandChain>> =
        LinkedList(listOf(CommandLogHeadInterceptor(), CommandCombineInterceptor(), CommandObiwanInterceptor(),
            CommandLogFootInterceptor()))

    /** The app's notification steps (icon, sound, style ...), then the SDK's step that posts it. */
    @JvmStatic
    fun getNotificationInterceptorList(processType: Int): LinkedList<Interceptor<NotificationChain>> =
        LinkedList(KwaiPush.getProcessInterceptors() + listOf(NotificationShowInterceptor()))
}
