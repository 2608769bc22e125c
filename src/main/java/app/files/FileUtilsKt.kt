/*
 * Creates this directory and any missing parents if it is absent, logs a thrown failure instead of
 * propagating it, and returns the same File.
 */
package app.files

import app.perf.monitor.Logger2
import java.io.File

fun File.ensureDir(): File {
  runCatching { if (!exists()) mkdirs() }.exceptionOrNull()
    ?.let { Logger2.log("CrashMonitor", "make dir fail $it") }
  return this
}
