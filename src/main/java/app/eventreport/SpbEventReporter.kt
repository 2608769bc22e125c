/*
 * Reports event-bridge stages for subscriber registration and event dispatch, and logs each one.
 * addSubscriber and dispatchEvent report only while enabled, which is read once from the switch
 * config when the object initializes; dispatchEvent also skips the default callback action.
 * reportStage itself has no switch check and passes the stage's enum name and extras straight to
 * Rubas. Each method first lets PatchProxy handle the call and returns early when it does.
 */
package app.eventreport

import androidx.annotation.RestrictTo
import app.bowl.log.SuperBowlLog
import app.config2.SwitchConfigManagerImpl
import com.kuaishou.bowl.event.utils.StageName
import com.kuaishou.render.engine.communication.data.SPBEventBean
import com.kuaishou.render.engine.communication.event.BaseEventListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.soc.arch.rubas.base.Rubas

/**
 * 流水标记日志数据上报工具类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object SpbEventReporter {
    /**
     * 默认回调 action，分发时不上报
     * */
    private const val DEFAULT_SPB_CALLBACK_ACTION = "__#DEFAULT_SPB_CALLBACK_ACTION"

    const val PAGE_SCOPE = "page"

    const val GLOBAL_SCOPE = "global"
    const val TAG = "EventMisarenReport"

    /**
     * event组件上报的开关
     * */
    @JvmField
    val enabled: Boolean =
        SwitchConfigManagerImpl.getInstance().getBooleanValue("merchantSPBEventReport", false)

    /**
     * Compares by exact string equality with the private constant; a patched result takes
     * precedence when the proxy returns anything other than the PatchProxyResult class.
     */
    fun isDefaultCallbackAction(action: String): Boolean {
        val proxy = PatchProxy.applyOneRefs(
            action,
            this,
            SpbEventReporter::class.java,
            "3"
        )
        return if (proxy != PatchProxyResult::class.java) proxy as Boolean else action == DEFAULT_SPB_CALLBACK_ACTION
    }

    /**
     * 上报中间环节
     * */
    fun reportStage(name: StageName, extra: Map<String, *>) {
        // applyVoidTwoRefs returns true when a patch handled the call, so the original body is
        // skipped.
        if (PatchProxy.applyVoidTwoRefs(name, extra, this, SpbEventReporter::class.java, "4")) {
            return;
        }
        Rubas.f(name.name, extra)
    }

    /**
     * pageName and company are only written to the log; the reported pageName comes from the
     * listener and falls back to "default" when it is null.
     */
    fun addSubscriber(pageName: String?, company: String?, iEventListener: BaseEventListener) {
        if (PatchProxy.applyVoidThreeRefs(
                pageName,
                company,
                iEventListener,
                this,
                SpbEventReporter::class.java,
                "1"
            )
        ) {
            return
        }
        if (enabled) {
            reportStage(
                StageName.pgy_component_bridge_regis, mapOf(
                    "pageName" to (iEventListener.pageName ?: "default"),
                    "bType" to "event",
                    "bName" to iEventListener.action,
                )
            )
            SuperBowlLog.info("$TAG: addSubscriber action:${iEventListener.action},pageId:$pageName,customPageId:$company")
        }
    }

    fun dispatchEvent(action: String, eventBean: SPBEventBean, region: String) {
        if (PatchProxy.applyVoidThreeRefs(
                action,
                eventBean,
                region,
                this,
                SpbEventReporter::class.java,
                "2"
            )
        ) {
            return
        }
        // The switch is checked first, so the action comparison runs only when reporting is on;
        // region passes unchanged into the bRegion field.
        if (enabled && !isDefaultCallbackAction(action)) {
            reportStage(
                StageName.pgy_component_bridge_dispatch, mapOf(
                    "bType" to "event",
                    "bName" to action,
                    "bRegion" to region
                )
            )
            SuperBowlLog.info("$TAG: dispatchEvent action:${action},pageId:${eventBean.pageId},customPageId:${eventBean.customPageId},region:$region,")
        }
    }
}
