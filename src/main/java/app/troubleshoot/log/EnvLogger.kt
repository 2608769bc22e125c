/*
 * Provides a base logger for environment logs, errors and per-component records, taking a page
 * code and a task id where they apply. Every hook ignores its arguments, so a subclass overrides
 * only what it needs. Until overridden, the key query returns an empty string and the node query
 * returns null. init and setPageCode are empty hooks for setting up page context. A static helper
 * in the companion forwards a full environment log to a TroubleshootLogger.
 */
package app.troubleshoot.log

import android.app.Application
import app.component.ComponentInfoNode
import app.bowl.report.ComponentEventInfo
import com.kwaishou.merchant.troubleshooting.core.model.ComponentNode

/**
 * Base logger whose hooks all do nothing by default.
 */
open class EnvLogger {

    open fun recordComponentInfo(
        componentInfoNode: ComponentInfoNode,
        pageCode: String?,
        taskId: String?
    ) {
    }

    @JvmOverloads
    open fun addEnvError(
        pageCode: String?,
        key: String,
        keyMsg: String?,
        error: Throwable?,
        params: MutableMap<String, Any>?,
        report: Boolean = true
    ) {
    }

    /**
     * As with addEnvError, Java callers may leave out report, which then defaults to true.
     */
    @JvmOverloads
    open fun addEnvLog(
        pageCode: String?,
        key: String,
        keyMsg: String?,
        params: MutableMap<String, Any>?,
        report: Boolean = true
    ) {
    }

    open fun addEnvInfo(
        pageCode: String?,
        key: String,
        keyMsg: String?,
        params: MutableMap<String, Any>?,
        success: Boolean
    ) {
    }

    open fun recordComponentError(
        componentInfoNode: ComponentInfoNode,
        requestTaskId: String?,
        params: Any?,
        error: Throwable?,
        flag: Boolean
    ) {
    }

    open fun recordComponentEvent(
        componentInfoNode: ComponentInfoNode,
        requestTaskId: String?,
        params: Any?,
        flag: Boolean
    ) {
    }

    open fun recordPageEvent(pageCode: String, name: String, keyMsg: String, result: Any?) {
    }

    open fun recordComponentResult(
        componentInfoNode: ComponentInfoNode,
        requestTaskId: ComponentEventInfo?
    ) {
    }

    open fun recordComponentLoad(componentInfoNode: ComponentInfoNode) {}

    open fun recordComponentState(
        componentInfoNode: ComponentInfoNode,
        requestTaskId: String?,
        params: Any?,
        flag: Boolean
    ) {
    }

    /**
     * Returns an empty string, so callers get no usable key unless a subclass overrides this.
     */
    open fun getComponentKey(componentInfoNode: ComponentInfoNode): String {
        return ""
    }

    open fun getComponentNode(componentInfoNode: ComponentInfoNode): ComponentNode? {
        return null
    }

    open fun init(context: Application, pageCode: String) {
    }

    open fun setPageCode(pageCode: String?) {
    }

    companion object {
        /** The logger's addEnvLogFull called with the logger as first argument (Kotlin's static form). */
        @JvmStatic
        fun addEnvLogFull(logger: TroubleshootLogger, page: Any?, key: String, msg: String?, params: Map<String, *>?) {
            // Because of @JvmStatic, Java can call this as EnvLogger.addEnvLogFull, and all
            // arguments are passed through unchanged.
            logger.addEnvLogFull(page, key, msg, params)
        }
    }
}
