package com.velbeno.retrofit.chunk

import java.io.IOException

/** A chunk's length line is missing or not terminated by CRLF. */
open class ChunkLengthException @JvmOverloads constructor(
  message: String?,
  cause: Throwable? = null
) : IOException(message, cause)
