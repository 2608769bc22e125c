// Thread helper library (outside code): a shared background executor and named single-thread executors.
package threads

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadUtils2 {

    private val shared: ExecutorService by lazy { Executors.newCachedThreadPool { Thread(it, "threads-shared") } }

    @JvmStatic
    fun execute(task: Runnable) {
        shared.execute(task)
    }

    /** A single-thread executor whose thread has the given name. */
    @JvmStatic
    fun newExecutor(name: String): ExecutorService = Executors.newSingleThreadExecutor { Thread(it, name) }
}
