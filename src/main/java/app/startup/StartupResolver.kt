/*
 * Classifies how an activity was started by testing sources in a fixed priority order: missing
 * intent, push payload, launcher category, another calling package, a data URI with a scheme, a
 * SEND or VIEW action, and otherwise a restore of the component. The first match wins, so
 * reordering the checks changes the reported source.
 */
package app.startup

import android.app.Activity
import android.content.Intent

fun getStartupInfo(activity:Activity, pushDetailInvoker:(Activity) -> String?, pushIdInvoker:(Activity) -> String?) : StartupInfo {
    val intent = activity.intent
        ?: return StartupInfo("UNKNOWN", "Intent is null.")

    val pushDetail = pushDetailInvoker(activity)
    if (pushDetail != null) {
        // The push id is looked up only once push details exist.
        val id = pushIdInvoker(activity)
        return StartupInfo("PUSH", pushDetail, id)
    }

    val categories = intent.categories
    if (categories != null && categories.contains(Intent.CATEGORY_LAUNCHER)) {
        return StartupInfo("LAUNCHER", intent.data?.toString() ?: intent.toUri(0))
    }

    // Launched by another app (not by ourselves).
    val caller = activity.callingPackage?.takeIf { it != activity.packageName }
    if (caller != null) {
        return StartupInfo("APP", caller)
    }

    // A URI with a null or empty scheme falls through to the action check.
    val data = intent.data?.takeIf { !it.scheme.isNullOrEmpty() }
    if (data != null) {
        return StartupInfo("URI", data.toString())
    }

    if (intent.action == Intent.ACTION_SEND || intent.action == Intent.ACTION_VIEW) {
        return StartupInfo("URI", intent.toUri(0))
    }

    return StartupInfo("RESTORE", activity.componentName.flattenToString())
}
