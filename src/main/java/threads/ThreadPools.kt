package threads

import java.util.concurrent.ExecutorService

/** Thread pools of the script runtime. */
object ThreadPools {

    private val loader: ExecutorService by lazy { concurrent.ThreadPools.newSingleThreadExecutor("tk-load") }

    /** Single background thread that loads script bundles in order. */
    @JvmStatic
    fun loadExecutor(): ExecutorService = loader
}
