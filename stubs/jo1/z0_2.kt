// Stands in for the coroutine library's dispatcher holder under its shrunk name: c() is the
// dispatcher for blocking I/O work.
package jo1

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object z0_2 {
    @JvmStatic
    fun c(): CoroutineDispatcher = Dispatchers.IO
}
