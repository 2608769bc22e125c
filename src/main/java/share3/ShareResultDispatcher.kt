/*
 * Wraps a ShareConfigListener and reports each share outcome before passing it on unchanged.
 * Reporting writes a local log entry, finishes the configuration's performance stat with a send
 * result and reports config stats. For placeholder elements it also emits a real-time log. Every
 * method first lets PatchProxy take over the call.
 */
package share3

import com.kwai.robust.PatchProxy
import com.kwai.sharelib.exception.ForwardCancelException
import com.kwai.sharelib.model.ShareInitResponse
import share.report.ShareLocalLogKeyInfo
import share.report.ShareLogger
import share.report.ShareRealTimeLogReporter
import share.report.reportShareConfigStat
import share.report.reportShareLocalLog

/**
 * 转发分享结果事件
 *
 */
class ShareResultDispatcher constructor(
    private val consumer: ShareConfigListener
) : ShareConfigListener {

    /**
     * A config-level error has no panel element, so the failure is reported with a null element
     * and skips the placeholder real-time log.
     */
    override fun onConfigError(conf: ShareConfiguration, e: Throwable) {
        if (PatchProxy.applyVoidTwoRefs(conf, e, this, ShareResultDispatcher::class.java, "3")) {
            return
        }
        reportFailure(conf, null, e)
        consumer.onConfigError(conf, e)
    }

    /**
     * Reporting runs before the consumer is called, so the stat has been handled even if the
     * consumer throws.
     */
    override fun onElementShown(conf: ShareConfiguration, element: ShareInitResponse.SharePanelElement) {
        if (PatchProxy.applyVoidTwoRefs(
                conf,
                element,
                this,
                ShareResultDispatcher::class.java,
                "1"
            )
        ) {
            return
        }
        reportSuccess(conf, element)
        consumer.onElementShown(conf, element)
    }

    override fun onElementError(
        conf: ShareConfiguration,
        element: ShareInitResponse.SharePanelElement,
        e: Throwable
    ) {
        if (PatchProxy.applyVoidThreeRefs(
                conf,
                element,
                e,
                this,
                ShareResultDispatcher::class.java,
                "2"
            )
        ) {
            return
        }

        reportFailure(conf, element, e)
        consumer.onElementError(conf, element, e)
    }

    private fun reportFailure(
        conf: ShareConfiguration,
        element: ShareInitResponse.SharePanelElement?,
        e: Throwable
    ) {
        if (PatchProxy.applyVoidThreeRefs(
                conf,
                element,
                e,
                this,
                ShareResultDispatcher::class.java,
                "5"
            )
        ) {
            return
        }

        // Result code 3 is used for a ForwardCancelException, and 2 for any other throwable.
        val resultCode =
            if (e is ForwardCancelException) 3 else 2
        reportShareLocalLog(
            ShareLocalLogKeyInfo("social_share_finish_failed",
                element?.mActionUrl,
                resultCode = resultCode,
                throwable = e
            ),
            conf
        )
        // The stat is finished and config stats are reported only while isFinished is false. A
        // later outcome for the same conf still writes the local log above.
        if (!conf.ksSharePerformanceStat.isFinished) {
            conf.ksSharePerformanceStat.finish("send_failed")
            reportShareConfigStat(conf, false)
        }
        // Putting the literal first makes a null element compare as false without a separate
        // check. Only placeholder elements get the real-time log, which is sent with isImage
        // false.
        if ("placeholder" == element?.mElementType) {
            logRealTime(conf, element, false, e)
        }
    }

    /**
     * Success counterpart of reportFailure: the same steps, but with the succeed log key, no
     * result code or throwable, and send_succeed as the stat outcome.
     */
    private fun reportSuccess(conf: ShareConfiguration, element: ShareInitResponse.SharePanelElement) {
        if (PatchProxy.applyVoidTwoRefs(
                conf,
                element,
                this,
                ShareResultDispatcher::class.java,
                "4"
            )
        ) {
            return
        }
        reportShareLocalLog(
            ShareLocalLogKeyInfo("social_share_finish_succeed", element.mActionUrl),
            conf
        )
        if (!conf.ksSharePerformanceStat.isFinished) {
            conf.ksSharePerformanceStat.finish("send_succeed")
            reportShareConfigStat(conf, true)
        }
        if ("placeholder" == element.mElementType) {
            logRealTime(conf, element, false, null)
        }
    }

    /**
     * Unlike the other methods, this one checks PatchProxy.isSupport before applying. Both
     * reporters are created anew on each call and receive the same four values.
     */
    private fun logRealTime(
        conf: ShareConfiguration,
        element: ShareInitResponse.SharePanelElement?,
        isImage: Boolean,
        throwable: Throwable?
    ) {
        if (PatchProxy.isSupport(ShareResultDispatcher::class.java)
            && PatchProxy.applyVoidFourRefs(
                conf,
                element,
                isImage,
                throwable,
                this,
                ShareResultDispatcher::class.java,
                "6"
            )
        ) {
            return
        }

        ShareRealTimeLogReporter().onKsShareRealTimeLog(
            conf,
            element,
            isImage,
            throwable
        )
        ShareLogger().log(conf, element, isImage, throwable)
    }

}
