package com.velbeno.retrofit.chunk

import java.io.IOException

/** A chunk's length line is not a hexadecimal number. */
open class ChunkLengthFormatException @JvmOverloads constructor(
  message: String?,
  cause: Throwable? = null
) : IOException(message, cause)
