/*
 * Each call opens a new stream from the URL, and malformed URLs or I/O failures throw.
 */
package com.kwai.sharelib.apiservice

import java.io.InputStream
import java.net.URL

class UrlStreamSupplier(private val url: String) : () -> InputStream? {
    override fun invoke(): InputStream? = URL(url).openStream()

}
