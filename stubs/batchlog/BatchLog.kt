// Web container SDK (outside code): the batch log of offline-package update results, handed on to
// the container's batch logger.
package batchlog

import app.batchlog.BatchLogger
import app.hybrid.offline.UpdateResult

internal object BatchLog {

    /** Reports one update result. */
    fun log(result: UpdateResult) {
        BatchLogger.reportEvent(result)
    }

    /** Reports the results of a whole check of the installed packages. */
    fun logAll(results: List<UpdateResult>) {
        BatchLogger.reportHealthCheck(results)
    }
}
