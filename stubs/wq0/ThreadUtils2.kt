// Thread helper library (outside code): a shared background executor and named single-thread executors.
package wq0

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadUtils2 {

    private val shared: ExecutorService by lazy { Executors.newCachedThreadPool { Thread(it, "wq0-shared") } }

    @JvmStatic
    fun execute(task: Runnable) {
        shared.execute(task)
    }

    @JvmStatic
    fun createExecutor(name: String): ExecutorService = Executors.newSingleThreadExecutor { Thread(it, name) }
}
