// Outside code (the share SDK's builder of a share session): the configuration builder with the
// panel listeners of the web share page; build() makes the session's ShareConfiguration.
package sharebuilder

import android.app.Activity
import com.kuaishou.merchant.core.webview.bridge.ksshare.listener.ForwardBannerListener
import com.kuaishou.merchant.core.webview.bridge.ksshare.listener.ForwardItemClickListener
import com.kuaishou.merchant.core.webview.bridge.ksshare.listener.KsBannerListener
import com.kuaishou.merchant.core.webview.bridge.ksshare.listener.KwaiOpDialogListener
import share3.ShareConfiguration
import share3.ShareConfigurationBuilder
import share3.SharePanelView
import sharehandler.ShareConfigurationHolder

class KsShareBuilder @JvmOverloads constructor(
    activity: Activity,
    subBiz: String,
    subjectId: String,
    operationController: SharePanelView? = null
) : ShareConfigurationBuilder<KsShareBuilder>(activity, subBiz, subjectId, operationController) {

    var configurationHolder: ShareConfigurationHolder? = null
        private set
    var kwaiOpDialogListener: KwaiOpDialogListener? = null
        private set
    var ksBannerListener: KsBannerListener? = null
        private set
    var forwardBannerListener: ForwardBannerListener? = null
        private set
    var forwardItemClickListener: ForwardItemClickListener? = null
        private set

    /** The holder that is given the built configuration once the session exists. */
    fun withConfigurationHolder(holder: ShareConfigurationHolder): KsShareBuilder = apply {
        configurationHolder = holder
    }

    fun withKwaiOpDialogListener(listener: KwaiOpDialogListener): KsShareBuilder = apply {
        kwaiOpDialogListener = listener
    }

    fun withKsBannerListener(listener: KsBannerListener): KsShareBuilder = apply {
        ksBannerListener = listener
    }

    fun withForwardBannerListener(listener: ForwardBannerListener): KsShareBuilder = apply {
        forwardBannerListener = listener
    }

    fun withForwardItemClickListener(listener: ForwardItemClickListener): KsShareBuilder = apply {
        forwardItemClickListener = listener
    }

    override fun build(): ShareConfiguration = super.build()
}
