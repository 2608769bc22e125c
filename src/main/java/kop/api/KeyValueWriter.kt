/*
 * Minimal sink that stores one string value under a key.
 */
package kop.api

/**
 * 用于写入 key-value。
 */
interface KeyValueWriter {
    fun putString(key: String, value: String)
}
