// Stands in for the network SDK's request failure: an IOException that carries the request that
// was actually sent (after interceptors changed it), when known.
package com.kwai.middleware.leia.response

import okhttp3.Request
import java.io.IOException

open class LeiaRequestException @JvmOverloads constructor(
    message: String?,
    cause: Throwable? = null,
    @JvmField val request: Request? = null,
) : IOException(message, cause)
