package com.kwai.sharelib.exception

import com.kwai.sharelib.KsShareApi
import share3.ResIds
import app.toast.ToastSource

/**
 * 取消转发
 */
class ForwardCancelException @JvmOverloads constructor(
        message: String? = null, cause: Exception? = null,
        override val toast: String? = KsShareApi.context.getString(ResIds.share_sdk_cancel)
) : RuntimeException(message, cause), ToastSource
