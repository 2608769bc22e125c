/*
 * Tracks each plugin through two timed phases, waiting for load and then loading, and forwards
 * lifecycle events to one optional listener. notifyWaitForLoad adds a name to the waiting set and
 * schedules a delayed check. notifyStartLoad moves the name to the loading set and schedules a
 * second check. notifyFinishLoad removes the name from the loading set. When a check fires on a
 * background handler thread, a timeout is reported only if the name is still in the matching set.
 * The other notify methods either pass the event straight to the listener or do nothing.
 */
package com.kwai.plugin.dva.install.watcher

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import app.dva.plugin.DvaLogger
import java.util.concurrent.CopyOnWriteArraySet

class InstallWatcher {

    companion object {
        const val MSG_WAIT_FOR_LOAD = 0
        const val MSG_LOADING = 1

        /**
         * Equals 1000 × 60 × 2 = 120000 ms, so two minutes may pass between notifyWaitForLoad and
         * notifyStartLoad before a timeout is reported.
         */
        const val WAIT_FOR_LOAD_TIMEOUT_MS = 1000L * 60 * 2
        /**
         * Equals 30000 ms, the time allowed between notifyStartLoad and notifyFinishLoad.
         */
        const val LOADING_TIMEOUT_MS = 1000L * 30
    }

    /**
     * Stays null until setListener is called, so earlier events reach no one, though the tracking
     * sets and delayed checks still update.
     */
    private var listener: InstallWatcherListener? = null

    /**
     * Written by notify methods on callers' threads and read on the handler thread; copy-on-write
     * sets allow both without locking.
     */
    private val waitForLoadPlugins = CopyOnWriteArraySet<String>()
    private val loadingPlugins = CopyOnWriteArraySet<String>()

    // Reports a timeout for plugins that are still waiting or loading when their delayed message arrives.
    private val mHandler by lazy {
        // Created and started on the first notifyWaitForLoad or notifyStartLoad call, and timeout
        // callbacks to the listener run on this thread.
        val handlerThread = HandlerThread("InstallWatcher").apply { start() }
        object : Handler(handlerThread.looper) {
            override fun handleMessage(msg: Message) {
                // A message without a String payload is ignored.
                val pluginName = msg.obj as? String ?: return
                when (msg.what) {
                    MSG_WAIT_FOR_LOAD -> if (waitForLoadPlugins.contains(pluginName)) {
                        notifyWaitForLoadTimeout(pluginName)
                    }
                    MSG_LOADING -> if (loadingPlugins.contains(pluginName)) {
                        notifyLoadingTimeout(pluginName)
                    }
                }
            }
        }
    }

    internal fun notifyLoadCancelled(pluginName: String) {
    }

    internal fun notifyLoadRetried(pluginName: String) {
    }

    internal fun notifyLoadToImmediatelyAtFirst(pluginName: String) {
        listener?.onLoadToImmediatelyAtFirst(pluginName)
    }

    internal fun notifyLoadToImmediatelyInQueue(pluginName: String) {
        listener?.onLoadToImmediatelyInQueue(pluginName)
    }

    private fun notifyLoadingTimeout(pluginName: String) {
        DvaLogger.info("InstallWatcher notifyLoadingTimeout: $pluginName")
        listener?.onLoadingTimeout(pluginName)
    }

    private fun notifyWaitForLoadTimeout(pluginName: String) {
        DvaLogger.info("InstallWatcher notifyWaitForLoadTimeout: $pluginName")
        listener?.onWaitForLoadTimeout(pluginName)
    }

    internal fun notifyFinishDownloadAndInstallPlugin(pluginName: String) {
        listener?.onFinishDownloadAndInstallPlugin(pluginName)
    }

    fun notifyInstallSkipped(pluginName: String) {
    }

    fun notifyInstallResumed(pluginName: String) {
    }

    internal fun notifyLoadAborted(pluginName: String) {
    }

    internal fun notifyFinishLoad(pluginName: String) {
        DvaLogger.info("InstallWatcher onFinishLoad: $pluginName")
        // After removal, the pending 30-second check for this name finds no match and reports
        // nothing.
        loadingPlugins.remove(pluginName)
        listener?.onFinishLoad(pluginName)
    }

    internal fun notifyFinishWaitForInstallDependencies(pluginName: String) {
        listener?.onFinishWaitForInstallDependencies(pluginName)
    }

    internal fun notifyStartDownloadAndInstallPlugin(pluginName: String) {
        listener?.onStartDownloadAndInstallPlugin(pluginName)
    }

    internal fun notifyStartLoad(pluginName: String) {
        DvaLogger.info("InstallWatcher onStartLoad: $pluginName")
        // The two-minute message stays queued, but it no longer matches once the name leaves the
        // waiting set.
        waitForLoadPlugins.remove(pluginName)
        loadingPlugins.add(pluginName)
        val msgLoading = mHandler.obtainMessage(MSG_LOADING, pluginName)
        mHandler.sendMessageDelayed(msgLoading, LOADING_TIMEOUT_MS)
        listener?.onStartLoad(pluginName)
    }

    internal fun notifyStartWaitForInstallDependencies(pluginName: String) {
        listener?.onStartWaitForInstallDependencies(pluginName)
    }

    internal fun notifyWaitForLoad(pluginName: String) {
        DvaLogger.info("InstallWatcher onWaitForLoad: $pluginName")
        waitForLoadPlugins.add(pluginName)
        val msgWaitLoad = mHandler.obtainMessage(MSG_WAIT_FOR_LOAD, pluginName)
        mHandler.sendMessageDelayed(msgWaitLoad, WAIT_FOR_LOAD_TIMEOUT_MS)
        listener?.onWaitForLoad(pluginName)
    }

    fun setListener(listener: InstallWatcherListener) {
        this.listener = listener
    }
}
