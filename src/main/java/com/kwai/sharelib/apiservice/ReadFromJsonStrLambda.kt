/*
 * Supplies a fixed JSON string as a fresh UTF-8 input stream on each invocation.
 */
package com.kwai.sharelib.apiservice

import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * 读取json字符串
 */
internal class ReadFromJsonStrLambda(private val json: String) : Function0<InputStream?> {
    override fun invoke(): InputStream? {
        // Never yields null, despite the nullable return type.
        val jsonBytes = json.toByteArray(Charsets.UTF_8)
        return ByteArrayInputStream(jsonBytes)
    }
}
