// Kotlin extension library (outside code): small null-safe helpers.
@file:JvmName("Ktx")

package ktx

import java.io.File

/** True only for a non-null true. */
val Boolean?.isTrue: Boolean
    get() = this == true

/** Size of the file in bytes (0 when it doesn't exist). */
fun File.size(): Long = if (exists()) length() else 0L
