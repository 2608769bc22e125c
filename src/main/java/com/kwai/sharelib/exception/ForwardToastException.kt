package com.kwai.sharelib.exception

import app.toast.ToastSource

/**
 * 带弹窗信息的错误提示
 */
class ForwardToastException(override val toast: String?, cause: Exception) : RuntimeException(toast, cause), ToastSource
