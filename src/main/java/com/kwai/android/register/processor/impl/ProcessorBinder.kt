package com.kwai.android.register.processor.impl

import com.kwai.android.common.bean.Channel
import com.kwai.android.register.IMultiProcessProcessorInterface
import com.kwai.android.register.ISuicideCallback
import com.kwai.android.register.processor.manager.CurrentProcessorManager

/**
 * Binder side of the push processor link: runs the command, click and notification chains of the
 * payloads another process hands over, in the process that hosts this binder.
 */
internal open class ProcessorBinder : IMultiProcessProcessorInterface.Stub() {

    override fun commandProcess(data: String, channelIndex: Int, deliverMap: MutableMap<String, String>) {
        CurrentProcessorManager.commandProcess(data, channelOf(channelIndex), *deliverMap.toPairs())
    }

    override fun clickProcess(
        data: String,
        isPassThrough: Boolean,
        channelIndex: Int,
        deliverMap: MutableMap<String, String>
    ) {
        CurrentProcessorManager.clickNotification(data, channelOf(channelIndex), isPassThrough, *deliverMap.toPairs())
    }

    override fun notificationProcess(data: String, channelIndex: Int, deliverMap: MutableMap<String, String>) {
        CurrentProcessorManager.showNotification(data, channelOf(channelIndex), *deliverMap.toPairs())
    }

    /** Only the suicide-process binder keeps callbacks; others ignore them. */
    override fun registerSuicideCallback(callback: ISuicideCallback?) {
    }

    private fun channelOf(index: Int): Channel {
        val channels = Channel.values()
        return if (index in channels.indices) channels[index] else channels[0]
    }

    private fun Map<String, String>.toPairs(): Array<Pair<String, String>> =
        entries.map { it.key to it.value }.toTypedArray()
}
