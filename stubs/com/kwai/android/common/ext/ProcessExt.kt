// Push SDK (outside code): helpers that name the current process.
@file:JvmName("ProcessExt")

package com.kwai.android.common.ext

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/** Name of the process this code runs in, or "" when it can't be found. */
fun Context.getProcessName(): String {
    if (Build.VERSION.SDK_INT >= 28) {
        Application.getProcessName()?.let { return it }
    }
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return ""
    val pid = Process.myPid()
    return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName ?: ""
}

@JvmName("processNameOf")
fun getProcessName(context: Context): String = context.getProcessName()
