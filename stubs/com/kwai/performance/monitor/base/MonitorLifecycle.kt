// Stand-in for the APM SDK's lifecycle helpers: process lifecycle through androidx ProcessLifecycleOwner, the current activity from ActivityThread.
package com.kwai.performance.monitor.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

private fun onMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}

/** Adds [observer] to the whole process's lifecycle (foreground/background). */
fun Application.registerProcessLifecycleObserver(observer: LifecycleObserver) {
    onMain { ProcessLifecycleOwner.get().lifecycle.addObserver(observer) }
}

fun observeAppLifecycle(owner: LifecycleOwner, onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit) {
    onMain { owner.lifecycle.addObserver(LifecycleEventObserver { source, event -> onEvent(source, event) }) }
}

/** The resumed activity of this process, read from ActivityThread; null if there is none. */
@SuppressLint("PrivateApi", "DiscouragedPrivateApi")
fun Application.getCurrentActivity(): Activity? = runCatching {
    val threadClass = Class.forName("android.app.ActivityThread")
    val thread = threadClass.getMethod("currentActivityThread").invoke(null)
    val field = threadClass.getDeclaredField("mActivities").apply { isAccessible = true }
    val records = field.get(thread) as Map<*, *>
    records.values.firstNotNullOfOrNull { record ->
        record ?: return@firstNotNullOfOrNull null
        val recordClass = record.javaClass
        val paused = recordClass.getDeclaredField("paused").apply { isAccessible = true }.getBoolean(record)
        if (paused) null
        else recordClass.getDeclaredField("activity").apply { isAccessible = true }.get(record) as? Activity
    }
}.getOrNull()
