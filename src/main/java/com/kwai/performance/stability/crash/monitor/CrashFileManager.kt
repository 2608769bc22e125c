package com.kwai.performance.stability.crash.monitor

import com.kwai.performance.monitor.base.MonitorManager
import java.io.File

/** Folders of the crash monitor's files, under the app's files folder. */
object CrashFileManager {

    object CrashDumpDir {
        /** Root of the crash monitor's files. */
        @JvmStatic
        fun rootDir(): File = File(MonitorManager.getContext().filesDir, "crash_monitor")

        /**
         * Where a dump's second copy goes before it is handed to the business side for upload;
         * made when missing.
         */
        @JvmStatic
        fun crashCopyDir(): File = File(rootDir(), "copy").apply { mkdirs() }

        /** Where the ANR dumps are written, a folder for each ANR; made when missing. */
        @JvmStatic
        fun getAnrDumpDir(): File = File(rootDir(), "anr").apply { mkdirs() }
    }
}
