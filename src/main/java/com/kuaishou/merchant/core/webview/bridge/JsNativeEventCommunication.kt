/*
 * Turns page and process lifecycle changes into named events and delivers them to JavaScript
 * handlers registered on a WebView. Handlers added through addListening are kept in a list, and
 * emit calls every handler whose type matches through JsCallbackInvoker. The constructor
 * subscribes to a lifecycle, to the process lifecycle and to EventBus; onDestroy removes the last
 * two and clears the list. Pause, resume and process stop/start become leave, reentry, background
 * and foreground events, with hasResumed and pendingResume linking a pause to the resume or
 * foreground that follows it.
 */
package com.kuaishou.merchant.core.webview.bridge

import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsEmitParams
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsEventParams
import com.kuaishou.webkit.WebView
import reflect.ReflectUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JsNativeEventCommunication(
    private val activity: ComponentActivity,
    internalLifecycle: Lifecycle?,
    private val webView: WebView,
    val enableLeaveEvent: Boolean
) : LifecycleObserver {

    /**
     * False until the first onResume, so the first resume emits no reentry event.
     */
    private var hasResumed = false
    /**
     * Set when a pause happens while this activity is still top of its task, and cleared on
     * resume; with enableLeaveEvent, only a set flag lets a process foreground emit an event.
     */
    private var pendingResume = false
    private val listeningEvents = ArrayList<JsEventParams>()
    // 忽略注册后收到的第一次进程前台事件
    private var skipNextForeground = true
    private val processLifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onProcessBackground() {
            notifyBackground()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onProcessForeground() {
            if (skipNextForeground) {
                skipNextForeground = false
                return
            }

            // Clearing hasResumed here makes the next onResume skip reentry, so a return to the
            // app while this page is on top is reported only as foreground.
            if (isTopOfTask(true)) {
                hasResumed = false
            }
            if (enableLeaveEvent && !pendingResume) {
                return
            }
            notifyForeground()
        }
    }

    init {
        if (internalLifecycle != null) {
            // A supplied lifecycle replaces the activity's own for pause, resume and destroy
            // callbacks.
            internalLifecycle.addObserver(this)
        } else {
            activity.lifecycle.addObserver(this)
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(processLifecycleObserver)
        // Any JsEmitParams posted to the default EventBus is then re-emitted to the WebView on the
        // main thread.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: JsEmitParams) {
        emit(event.mType, event.mData)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy() {
        if (enableLeaveEvent) {
            notifyLeave()
        }
        clearListening()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(processLifecycleObserver)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    internal fun onPause() {
        // Pausing while not top of task means another activity now covers this one, so it is
        // reported as leave.
        if (!isTopOfTask(false)) {
            notifyLeave()
        } else {
            pendingResume = true
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    internal fun onResume() {
        if (hasResumed) {
            notifyReentry()
        }
        hasResumed = true
        pendingResume = false
    }

    @Synchronized
    fun addListening(params: JsEventParams) {
        // indexOf compares with equals, so an entry equal to one already stored is not added
        // again.
        if (listeningEvents.indexOf(params) == -1) {
            listeningEvents.add(params)
        }
    }

    @Synchronized
    fun emit(type: String?, data: String?) {
        if (TextUtils.isEmpty(type)) {
            return
        }
        // Several handlers may share a type, and each of them is called in list order.
        for (event in listeningEvents) {
            if (type == event.mType) {
                JsCallbackInvoker.callJsCallback(webView, event.mHandler, data)
            }
        }
    }

    @Synchronized
    fun removeListening(params: JsEventParams): Boolean {
        var removeFinished = false
        // Both fields empty clears everything; both set removes one equal entry; only a handler
        // removes every entry with that handler; only a type removes every entry with that type.
        // For example, type "a" with no handler removes both ("a","h1") and ("a","h2") and returns
        // true.
        if (TextUtils.isEmpty(params.mType) && TextUtils.isEmpty(params.mHandler)) {
            clearListening()
            removeFinished = true
        } else if (!TextUtils.isEmpty(params.mType) && !TextUtils.isEmpty(params.mHandler)) {
            removeFinished = listeningEvents.remove(params)
        } else if (!TextUtils.isEmpty(params.mHandler)) {
            val iterator = listeningEvents.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (event.mHandler == params.mHandler) {
                    iterator.remove()
                    removeFinished = true
                }
            }
        } else {
            val iterator = listeningEvents.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (event.mType == params.mType) {
                    iterator.remove()
                    removeFinished = true
                }
            }
        }
        return removeFinished
    }

    @Synchronized
    fun clearListening() {
        listeningEvents.clear()
    }

    fun isTopOfTask(fromProcess: Boolean): Boolean {
        return try {
            // Any failure of the reflective call falls back to checking whether App's current
            // activity is this one.
            ReflectUtils.invoke<Boolean>(activity, "isTopOfTask") as Boolean
        } catch (e: Exception) {
            App.get().getCurrentActivity() == activity
        }
    }

    fun notifyBackground() {
        emit(BACKGROUND, null)
    }

    fun notifyForeground() {
        emit(FOREGROUND, null)
    }

    fun notifyLeave() {
        emit(LEAVE, null)
    }

    fun notifyReentry() {
        emit(REENTRY, null)
    }

    companion object {
        /**
         * These strings are compared against each listener's mType in emit.
         */
        const val PAGE_FINISHED = "native_pageFinished"
        const val BACKGROUND = "native_background"
        const val FOREGROUND = "native_foreground"
        const val LEAVE = "native_leave"
        const val REENTRY = "native_reentry"
        const val LOAD_PAGE = "native_loadPage"
        const val NETWORK_CHANGED = "native_networkChanged"
    }
}
