/*
 * Callback that receives a whole list of exit-info mirrors in one call; as a fun interface it can
 * be given as a lambda.
 */
package app.exit.upload

import com.kwai.performance.stability.app.exit.monitor.ApplicationExitInfoMirror

fun interface ExitInfoBatchListener {
    fun onExitInfos(exitInfos: List<ApplicationExitInfoMirror>)
}
