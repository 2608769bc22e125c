// Stand-in for the push SDK's bridge to the Azeroth middleware: push commands (such as a log-retrieval task) have no handler here, so they are only logged.
package com.kwai.lib.interfacies

import android.util.Log

object AzerothCodeAdapter {

    @JvmStatic
    fun dispatchPushCommand(command: String, taskId: String) {
        Log.i("KwaiPushSDK", "push command $command (task $taskId) not dispatched: no Azeroth command handler")
    }
}
