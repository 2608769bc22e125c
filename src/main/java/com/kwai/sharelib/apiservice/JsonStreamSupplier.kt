/*
 * Supplies a new UTF-8 byte stream over the fixed JSON string on every call.
 */
package com.kwai.sharelib.apiservice

import java.io.ByteArrayInputStream
import java.io.InputStream

class JsonStreamSupplier(private val json: String) : () -> InputStream? {
    override fun invoke(): InputStream? = ByteArrayInputStream(json.toByteArray(Charsets.UTF_8))

}
