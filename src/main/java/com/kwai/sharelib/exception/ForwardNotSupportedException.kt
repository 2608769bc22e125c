package com.kwai.sharelib.exception

/**
 * 不支持该类型转发
 */
class ForwardNotSupportedException @JvmOverloads constructor(message: String? = null, cause: Exception? = null) : UnsupportedOperationException(message, cause)
