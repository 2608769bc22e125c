/*
 * Turns LogParams records into troubleshooting logs. addTroubleShootingLog unpacks batches and
 * passes each record to reportLogParams, which picks a biz label, a node id and a log kind before
 * calling TroubleShooting, or TroubleShootingLog when there is no page. The remaining helpers
 * format throwables and read the switches that gate logging, and none of them keeps state.
 */
package app.json

import com.kwaishou.merchant.troubleshooting.core.TroubleShooting
import com.kwaishou.merchant.troubleshooting.core.model.ComponentNode
import com.kwaishou.merchant.troubleshooting.core.util.LogParams
import com.velbeno.utility.SystemUtil
import app.config2.SwitchConfigManagerImpl
import troubleshoot.log.TroubleShootingLog

object TroubleShootingLogger {

    @JvmStatic
    fun addTroubleShootingLog(logParams: LogParams) {
        // Any exception from reporting is caught and logged, so a bad record never reaches the
        // caller.
        try {
            if (logParams.batchLogs.isNullOrEmpty()) {
                reportLogParams(logParams)
            } else {
                // When a batch is present, only its entries are reported and the outer record's
                // own fields are skipped.
                logParams.batchLogs?.forEach { batchLog ->
                    reportLogParams(batchLog)
                }
            }
        } catch (e: Exception) {
            TroubleShootingLog.logError("addSingleTroubleShootingLog error", e)
        }
    }

    @JvmStatic
    fun reportLogParams(params: LogParams?) {
        params ?: return

        // The label falls back in order: biz, bundleId, componentName, then the literal UNKNOWN.
        val bizValue = params.biz ?: params.bundleId ?: params.componentName ?: "UNKNOWN"
        val nodeId = params.nodeId

        // Records without a page cannot be tied to a node, so they go to TroubleShootingLog: TEXT
        // records as errors, all other types as info.
        if (params.pageId.isNullOrBlank()) {
            if (params.logType == LogType.TEXT) {
                TroubleShootingLog.reportError(bizValue, params.tag.orEmpty(), params.msg.orEmpty(), null, params.params)
            } else {
                TroubleShootingLog.reportInfo(bizValue, params.tag.orEmpty(), params.msg.orEmpty(), params.params)
            }
            return
        }

        // Without a node id, a node named after component and bundle is used and registered on the page if missing
        val finalNodeId = nodeId?.takeIf { it.isNotBlank() }
            ?: "${params.componentName ?: "unKnownComponentName"}_${params.bundleId ?: "unKnownBundleId"}".also {
                // Example: componentName Card and a null bundleId give the node id
                // Card_unKnownBundleId. The hasComponentNode check stops a node from being added a
                // second time for the same page.
                val troubleShooting = TroubleShooting
                if (!troubleShooting.hasComponentNode(params.pageId, it)) {
                    troubleShooting.addComponentNode(params.pageId, null, ComponentNode(it, it))
                }
            }
        val ts = params.timeStamp

        // Any logType other than TEXT or EVENT goes to addLog, the only call that gets
        // isMarkSuccess and logLevel.
        when (params.logType) {
            LogType.TEXT -> {
                TroubleShooting.addTextLog(params.pageId, finalNodeId, bizValue, params.tag.orEmpty(), params.msg.orEmpty(), null, params.params, false, params.misarenParams, ts)
            }
            LogType.EVENT -> {
                TroubleShooting.addEventLog(params.pageId, finalNodeId, bizValue, params.tag.orEmpty(), params.msg.orEmpty(), params.params, params.misarenParams, ts)
            }
            else -> {
                TroubleShooting.addLog(params.pageId, finalNodeId, bizValue, params.tag.orEmpty(), params.msg.orEmpty(), params.params, params.isMarkSuccess, params.misarenParams, params.logLevel, ts)
            }
        }
    }

    @JvmStatic
    fun getErrorInfo(e: Throwable?): String? {
        if (e == null) return null
        // Each frame is written as class.method(file:line) on its own line after the throwable's
        // own text; if building that fails, only toString is returned.
        return try {
            val sb = StringBuilder()
            sb.append(e.toString()).append("\n")
            e.stackTrace?.forEach { element ->
                sb.append("${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})\n")
            }
            sb.toString()
        } catch (ex: Exception) {
            TroubleShootingLog.logError("getErrorInfo error", ex)
            e.toString()
        }
    }

    @JvmStatic
    fun isTroubleShootingAllowed(): Boolean {

        val troubleShooting = TroubleShooting
        val isServerDebug = troubleShooting.getConfig().isAllOnlineMode

        if (isServerDebug) {
            return true
        }

        // With all-online mode off, the result is false only in restricted mode on a non-internal
        // build; every other combination returns true.
        val debugOrInternalTest = troubleShooting.isRestrictedMode() && !SystemUtil.isInternalBuild()
        return debugOrInternalTest.not()
    }

    @JvmStatic
    fun isDyTroubleShootingEnabled(): Boolean {
        return SwitchConfigManagerImpl.getInstance().getBooleanValue("DyTroubleShootingSwitch", false)
    }

}
