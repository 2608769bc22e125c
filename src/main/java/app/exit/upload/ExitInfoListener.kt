/*
 * Callback that receives a single exit-info mirror; as a fun interface it can be given as a
 * lambda.
 */
package app.exit.upload

import com.kwai.performance.stability.app.exit.monitor.ApplicationExitInfoMirror

fun interface ExitInfoListener {
    fun onExitInfo(exitInfo: ApplicationExitInfoMirror)
}
