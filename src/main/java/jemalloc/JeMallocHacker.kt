/*
 * Installs a native hook on jemalloc chunk deallocation once, then logs the chunk dss precedence
 * that the native handler reports.
 */
package jemalloc

import app.perf.monitor.Logger2
import com.kwai.performance.stability.jemalloc.NativeHandler
import com.kwai.robust.PatchProxy

object JeMallocHacker {


    private const val TAG = "JeMallocHacker"

    private var initialized = false


    fun initHacker() {
       if (PatchProxy.applyVoid(null, this, JeMallocHacker::class.java, "1")){
           return
       }
        if (initialized) {
            return
        }
        Logger2.d(TAG, "init")
        // The flag is set before the native call, so a later call returns early even if the hook
        // call throws.
        initialized = true
        NativeHandler.getInstance().hackJeMallocChunkDalloc()
        Logger2.e(
            TAG, "dssPrec:" + NativeHandler
                .getInstance().getChunkDssPrec(), true
        )
    }

}
