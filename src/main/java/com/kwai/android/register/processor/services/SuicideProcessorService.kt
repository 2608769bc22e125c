/*
 * Runs a bound service that ends its own process on a timer. Creating the service posts message 1
 * on a main-looper handler to arrive seconds later, and onBind returns a
 * SuicideProcessProcessorImpl built with this service. When the message arrives, every callback
 * registered through registerSuicideCallback gets onSuicide. cancelDieSchedule removes the pending
 * message and scheduleToDie restarts the countdown. onDestroy kills the callback list and then the
 * whole process.
 */
package com.kwai.android.register.processor.services

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Process
import android.os.RemoteCallbackList

import com.kwai.android.common.utils.PushLogcat
import com.kwai.android.register.ISuicideCallback
import com.kwai.android.register.processor.impl.SuicideProcessProcessorImpl
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import java.util.concurrent.TimeUnit

class SuicideProcessorService : Service() {

    /**
     * RemoteCallbackList drops a callback when its client's binder dies, so a crashed client is
     * not notified.
     */
    private val remoteCallbackList = RemoteCallbackList<ISuicideCallback>()

    // Notifies all registered callbacks once the scheduled suicide message arrives
    private val suicideHandler = object : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            if (PatchProxy.applyVoidOneRefs(msg, this, javaClass, "1")) {
                return;
            }
            // Only what == 1, the code that scheduleToDie posts, starts the broadcast. Other codes
            // are ignored.
            if (msg.what == 1) {
                try {
                    // beginBroadcast snapshots the registered callbacks and returns their count.
                    // finishBroadcast must follow, or the next beginBroadcast throws
                    // IllegalStateException.
                    val size = remoteCallbackList.beginBroadcast()
                    PushLogcat.i("KwaiPushSDK",
                        "SuicideProcessorService it is dieing!! size:$size process will down")
                    if (size > 0) {
                        for (i in 0 until size) {
                            // The per-callback try keeps one failing client, for example one whose
                            // process died, from stopping the notification of the rest.
                            try {
                                val callback = remoteCallbackList.getBroadcastItem(i)
                                callback.onSuicide()
                            } catch (e: Throwable) {
                                PushLogcat.e("KwaiPushSDK", "SuicideProcessorService onSuicide error", e)
                            }
                        }
                    }
                    remoteCallbackList.finishBroadcast()
                } catch (e: Throwable) {
                    PushLogcat.e("KwaiPushSDK", "SuicideProcessorService suicideHandler error", e)
                }
            }
        }
    }

    /**
     * Delay before message 1 arrives, which scheduleToDie converts to 10000 ms.
     */
    private val seconds = 10

    override fun onCreate() {
        if (PatchProxy.applyVoid(null, this, SuicideProcessorService::class.java, "1")) {
            return;
        }
        super.onCreate()
        // The countdown starts at creation, so it runs even if no client ever binds.
        scheduleToDie()
    }

    override fun onBind(intent: Intent?): IBinder {
        val result = PatchProxy.applyOneRefs(intent, this, SuicideProcessorService::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as IBinder
        }
        return SuicideProcessProcessorImpl(this)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        val result = PatchProxy.applyOneRefs(intent, this, SuicideProcessorService::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        PushLogcat.i("KwaiPushSDK", "SuicideProcessorService is died soon...")
        return super.onUnbind(intent)
    }

    internal fun registerSuicideCallback(callback: ISuicideCallback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, SuicideProcessorService::class.java, "4")) {
            return;
        }
        // After kill() has run in onDestroy, register adds nothing.
        synchronized(remoteCallbackList) { remoteCallbackList.register(callback) }
    }

    internal fun scheduleToDie() {
        if (PatchProxy.applyVoid(null, this, SuicideProcessorService::class.java, "6")) {
            return;
        }
        // Clearing every pending message first means repeated calls restart the 10 s countdown
        // instead of queuing several broadcasts.
        suicideHandler.removeCallbacksAndMessages(null)
        PushLogcat.i("KwaiPushSDK", "SuicideProcessorService will be dead in $seconds seconds.")
        suicideHandler.sendEmptyMessageDelayed(1, TimeUnit.SECONDS.toMillis(seconds.toLong()))
    }

    internal fun cancelDieSchedule() {
        if (PatchProxy.applyVoid(null, this, SuicideProcessorService::class.java, "5")) {
            return;
        }
        PushLogcat.i("KwaiPushSDK", "SuicideProcessorService cancel suicide schedule")
        // With message 1 gone, no callback is notified until scheduleToDie is called again.
        suicideHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, SuicideProcessorService::class.java, "7")) {
            return;
        }
        super.onDestroy()
        PushLogcat.i("KwaiPushSDK", "SuicideProcessorService is onDestroy called")
        // kill() unregisters every callback and refuses later registrations. The process then
        // kills itself, which also ends any other component running in it.
        remoteCallbackList.kill()
        Process.killProcess(Process.myPid())
    }

}
