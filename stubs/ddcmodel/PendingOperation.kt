// Disk-cache monitor (outside code): one cache operation kept back until the monitor is initialised.
package ddcmodel

/** [mode] is one of the MODE constants (READ, WRITE, DELETE ...). */
data class PendingOperation(
    val key: String,
    val mode: String,
    val isDir: Boolean = false
)
