/*
 * Opens a network stream from a URL string each time it is invoked.
 */
package com.kwai.sharelib.apiservice

import java.io.InputStream
import java.net.URL

/**
 * 联网读取json
 */
internal class ReadFromUrlLambda(private val url: String) : Function0<InputStream?> {
    override fun invoke(): InputStream? {
        // A malformed URL or an I/O failure throws.
        return URL(url).openStream()
    }
}
