package com.kwai.android.register

import com.kwai.android.common.bean.Channel
import com.kwai.android.common.intercept.Interceptor
import com.kwai.android.register.core.click.ClickChain
import com.kwai.android.register.core.command.CommandChain
import com.kwai.android.register.core.notification.NotificationChain
import com.kwai.android.register.processor.manager.CurrentProcessorManager
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Entry point for push messages that a vendor channel delivered: a tapped notification, a
 * message to show and a command. Each is processed in the current process by the interceptor
 * chains; the interceptors are registered per process type (the chains read type 2, the current
 * process) in the order they should run.
 */
object Processor {

    private val clickInterceptors = ConcurrentHashMap<Int, CopyOnWriteArrayList<Interceptor<ClickChain>>>()
    private val commandInterceptors = ConcurrentHashMap<Int, CopyOnWriteArrayList<Interceptor<CommandChain>>>()
    private val notificationInterceptors =
        ConcurrentHashMap<Int, CopyOnWriteArrayList<Interceptor<NotificationChain>>>()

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

    @JvmStatic
    fun addClickInterceptor(processType: Int, interceptor: Interceptor<ClickChain>) {
        clickInterceptors.getOrPut(processType) { CopyOnWriteArrayList() }.add(interceptor)
    }

    @JvmStatic
    fun addCommandInterceptor(processType: Int, interceptor: Interceptor<CommandChain>) {
        commandInterceptors.getOrPut(processType) { CopyOnWriteArrayList() }.add(interceptor)
    }

    @JvmStatic
    fun addNotificationInterceptor(processType: Int, interceptor: Interceptor<NotificationChain>) {
        notificationInterceptors.getOrPut(processType) { CopyOnWriteArrayList() }.add(interceptor)
    }

    /** A fresh copy of the click interceptors of the process type, so a chain can consume it. */
    @JvmStatic
    fun getClickInterceptorList(processType: Int): LinkedList<Interceptor<ClickChain>> =
        LinkedList(clickInterceptors[processType].orEmpty())

    @JvmStatic
    fun getCommandInterceptorList(processType: Int): LinkedList<Interceptor<CommandChain>> =
        LinkedList(commandInterceptors[processType].orEmpty())

    @JvmStatic
    fun getNotificationInterceptorList(processType: Int): LinkedList<Interceptor<NotificationChain>> =
        LinkedList(notificationInterceptors[processType].orEmpty())
}
