/*
 * Global mode flags kept mutually exclusive by their setters, plus a check of whether this
 * application owns the top activity of the most recent task.
 */
package app.startup

import android.app.ActivityManager
import android.app.Application
import android.content.Context

// The three modes are mutually exclusive: enabling one clears the other two.
var primaryMode = true
    set(value) {
        // The other setters are called with false, which clears nothing further, so these mutual
        // updates never recurse.
        if (value) {
            secondaryMode = false
            tertiaryMode = false
        }
        field = value
    }

var secondaryMode = false
    set(value) {
        if (value) {
            primaryMode = false
            tertiaryMode = false
        }
        field = value
    }

var tertiaryMode = false
    set(value) {
        // While locked, tertiaryMode cannot be changed.
        if (lockMode) return
        if (value) {
            primaryMode = false
            secondaryMode = false
        }
        field = value
    }

var lockMode = false

/**
 * onUnknown runs when the service, task list or top activity is missing; otherwise the top package
 * is compared with this app's own.
 */
fun checkForegroundApp(application: Application, onAvailable:() -> Unit, onUnavailable: (name:String) -> Unit, onUnknown: () -> Unit) {
    val manager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    val running = manager?.getRunningTasks(1)
    val component = running?.firstOrNull()?.topActivity
    if (component != null) {
        if (component.packageName == application.packageName) {
            onAvailable()
        }else {
            onUnavailable(component.packageName)
        }
    }else {
        onUnknown()
    }
}
