package share.report

import android.util.Log
import com.kwai.sharelib.KsShareApi
import com.kwai.sharelib.exception.ForwardCancelException
import com.kwai.sharelib.model.ShareInitResponse
import share3.ShareConfiguration

/**
 * Writes a share's result to the debug log, with the same arguments the real-time reporter takes:
 * isStart wins, a null throwable is a success and ForwardCancelException a cancel.
 */
class ShareLogger {
    fun log(
        configuration: ShareConfiguration,
        element: ShareInitResponse.SharePanelElement?,
        isStart: Boolean,
        throwable: Throwable?
    ) {
        val result = when {
            isStart -> "start"
            throwable == null -> "succeed"
            throwable is ForwardCancelException -> "cancel"
            else -> "failed"
        }
        Log.i(
            KsShareApi.LOG_TAG,
            "share $result subBiz=${configuration.subBiz} action=${element?.mActionUrl}",
            throwable?.takeIf { it !is ForwardCancelException }
        )
    }
}
