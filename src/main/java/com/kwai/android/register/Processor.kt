package com.kwai.android.register

import com.kwai.android.common.intercept.Interceptor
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
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Builds the interceptor chains a push runs through. Each call gives a fresh list: the SDK's own
 * steps around the ones the app added. The process type (1 main, 2 the current process) is kept
 * for the chains that differ per process; all use the same steps here.
 */
object Processor {

    private val clickInterceptors = CopyOnWriteArrayList<Interceptor<ClickChain>>()
    private val commandInterceptors = CopyOnWriteArrayList<Interceptor<CommandChain>>()
    private val notificationInterceptors = CopyOnWriteArrayList<Interceptor<NotificationChain>>()

    @JvmStatic
    fun addClickInterceptor(vararg interceptors: Interceptor<ClickChain>) {
        clickInterceptors.addAll(interceptors)
    }

    @JvmStatic
    fun addCommandInterceptor(vararg interceptors: Interceptor<CommandChain>) {
        commandInterceptors.addAll(interceptors)
    }

    @JvmStatic
    fun addNotificationInterceptor(vararg interceptors: Interceptor<NotificationChain>) {
        notificationInterceptors.addAll(interceptors)
    }

    /** Log first, then the app's steps, then rebuilding and starting the target activity. */
    @JvmStatic
    fun getClickInterceptorList(processType: Int): LinkedList<Interceptor<ClickChain>> {
        val list = LinkedList<Interceptor<ClickChain>>()
        list.add(ClickLogInterceptor())
        list.addAll(clickInterceptors)
        list.add(ClickRebuildIntentInterceptor())
        list.add(ClickStartActivityInterceptor())
        return list
    }

    /** Head log, the SDK's command handlers and the app's, then the closing log. */
    @JvmStatic
    fun getCommandInterceptorList(processType: Int): LinkedList<Interceptor<CommandChain>> {
        val list = LinkedList<Interceptor<CommandChain>>()
        list.add(CommandLogHeadInterceptor())
        list.add(CommandCombineInterceptor())
        list.add(CommandObiwanInterceptor())
        list.addAll(commandInterceptors)
        list.add(CommandLogFootInterceptor())
        return list
    }

    /** The app's notification steps, in the order they were added. */
    @JvmStatic
    fun getNotificationInterceptorList(processType: Int): LinkedList<Interceptor<NotificationChain>> =
        LinkedList(notificationInterceptors)
}
