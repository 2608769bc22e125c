// Web container SDK (outside code): the batch log of offline-package update results. The batch
// reporting service is not part of this build, so each result is written to the container's log.
package batchlog

import app.hybrid.offline.UpdateResult
import yodautil.JsonUtils
import yodautil.Logger

internal object BatchLog {

    /** Logs one update result. */
    fun log(result: UpdateResult) {
        Logger.info("BatchLog", JsonUtils.toJson(result))
    }

    /** Logs the results of a whole check of the installed packages. */
    fun logAll(results: List<UpdateResult>) {
        results.forEach { log(it) }
    }
}
