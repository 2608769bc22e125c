package com.kwai.sharelib.exception

/**
 * 略过转发操作
 */
class ForwardIgnoredException(message: String? = null, cause: Exception? = null) : RuntimeException(message, cause)
