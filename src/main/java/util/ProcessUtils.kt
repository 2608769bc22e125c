/*
 * Takes the process name from Application.getProcessName on API 28 and later, otherwise by
 * matching its own pid among running app processes; an empty string means no name was found, which
 * makes isMainProcess false.
 */
package util

import android.app.ActivityManager
import android.content.Context
import android.os.Process

/**
 * Process helpers.
 */
object ProcessUtils {

    /** True in the process named after the package (the app's main process). */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean = currentProcessName(context) == context.packageName

    @JvmStatic
    fun currentProcessName(context: Context): String {
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            android.app.Application.getProcessName()?.let { return it }
        }
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return ""
        val pid = Process.myPid()
        return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName ?: ""
    }
}
