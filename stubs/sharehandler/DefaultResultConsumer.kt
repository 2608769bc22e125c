// Outside code (the share SDK's default result consumer): a failing panel element or configuration
// is logged and the share goes on.
package sharehandler

import android.util.Log
import com.kwai.sharelib.KsShareApi
import com.kwai.sharelib.model.ShareInitResponse
import share3.ShareConfigListener
import share3.ShareConfiguration

class DefaultResultConsumer : ShareConfigListener {

    override fun onElementError(
        conf: ShareConfiguration,
        element: ShareInitResponse.SharePanelElement,
        e: Throwable
    ) {
        Log.w(KsShareApi.LOG_TAG, "share element ${element.mActionUrl} failed for ${conf.subBiz}", e)
    }

    override fun onConfigError(conf: ShareConfiguration, it: Throwable) {
        Log.w(KsShareApi.LOG_TAG, "share configuration failed for ${conf.subBiz}", it)
    }
}
