// Rubas event SDK (outside code): hands out its named background workers, one per name.
package misaren.worker

import com.kwai.soc.arch.misaren.core.internal.Worker
import misaren.TaskRunner

object WorkerFactory {

    private val workers = HashMap<String, TaskRunner>()

    /** The worker of this name, created on first use; its thread starts with its first task. */
    @JvmStatic
    @Synchronized
    fun obtain(name: String): TaskRunner {
        return workers.getOrPut(name) { Worker(name) }
    }
}
