/*
 * Acts as a single logging front for troubleshooting records and defers the real work to one
 * swappable EnvLogger delegate. Each record method first stores the page code it was given in
 * lastPageCode. It then wraps its arguments in a small Runnable and hands that to
 * MainThreadExecutor2. The Runnable calls the same method on the delegate only when it runs.
 * Callers must run init or initDelegate before records reach any delegate, because until then
 * every task finds delegate null and does nothing. ErrorHookAdapter sends BowlEvent error logs
 * back through this object under the last seen page code.
 */
package app.troubleshoot.log

import android.app.Application
import android.content.Context
import app.bowl.log.BowlLog
import app.bowl.report.ComponentEventInfo
import app.component.ComponentInfoNode
import app.config2.SwitchConfigManagerImpl
import app.executor.MainThreadExecutor2
import app.troubleshoot.env.EnvChecker
import com.kuaishou.bowl.event.BowlEvent
import com.kwaishou.merchant.troubleshooting.core.model.ComponentNode

/**
 * Remembers the last page code and forwards every record to the active delegate through the executor.
 */
object DimenRes2 : EnvLogger() {

    /**
     * Stays null until initDelegate gets a non-null context. Tasks read this field when they run,
     * not when they are queued, so records queued before initialisation still reach the delegate
     * chosen later.
     */
    private var delegate: EnvLogger? = null

    /**
     * Holds the page code from the most recent record call or getComponentKey, and
     * ErrorHookAdapter uses it as the page for global error logs; setPageCode does not change it.
     */
    private var lastPageCode : String?=null
    /**
     * The switch is read once, when the object is first loaded and with false as the default, so
     * later switch changes have no effect on initDelegate.
     */
    private var loggerEnabled = SwitchConfigManagerImpl.getInstance().getBooleanValue("merchantPgyEnableTSByLogger", false)

    override fun recordComponentInfo(
        componentInfoNode: ComponentInfoNode,
        key: String?,
        nodeId: String?
    ) {
        lastPageCode = componentInfoNode.pageCode
        MainThreadExecutor2.execute (
            NodeStartTask(componentInfoNode,key,nodeId))
    }

    override fun addEnvErrorFull(
        pageCode: String?,
        key: String,
        msg: String?,
        t: Throwable?,
        others: Map<String, Any?>?,
        immediately: Boolean
    ) {
        lastPageCode = pageCode
        MainThreadExecutor2.execute (
            ErrorTask(
                pageCode,
                key,
                msg,
                t,
                others,
                immediately
            )
        )
    }

    override fun addEnvLogFull(
        pageCode: String?,
        key: String,
        msg: String?,
        others: Map<String, Any?>?,
        immediately: Boolean
    ) {
        lastPageCode = pageCode
        MainThreadExecutor2.execute (
            EventTask(
                pageCode,
                key,
                msg,
                others,
                immediately
            )
        )
    }

    override fun addEnvInfo(
        pageCode: String?,
        key: String,
        msg: String?,
        others: Map<String, Any?>?,
        immediately: Boolean
    ) {
        lastPageCode = pageCode
        MainThreadExecutor2.execute (
            WarningTask(
                pageCode,
                key,
                msg,
                others,
                immediately
            )
        )
    }

    override fun recordComponentError(
        node: ComponentInfoNode,
        key: String?,
        err: Any?,
        e: Throwable?,
        immediately: Boolean
    ) {
        lastPageCode = node.pageCode
        MainThreadExecutor2.execute (
            NodeErrorTask(node,key,err,e,immediately))
    }

    override fun recordComponentEvent(
        node: ComponentInfoNode,
        key: String?,
        msg: Any?,
        immediately: Boolean
    ) {
        lastPageCode = node.pageCode
        MainThreadExecutor2.execute (
            NodeEventTask(node,key,msg,immediately))
    }

    override fun recordPageEvent(
        pageCode: String,
        name: String,
        keyMsg: String,
        msg: Any?
    ) {
        lastPageCode = pageCode
        MainThreadExecutor2.execute (
             PageEventTask(pageCode, name,keyMsg,msg))
    }

    override fun recordComponentResult(
        node: ComponentInfoNode,
        eventInfo: ComponentEventInfo?
    ) {
        lastPageCode = node.pageCode
        // The timestamp is taken here, before queueing, so the endTime that NodeTimingTask sets is
        // the time of this call and not the time the task runs.
        val time = System.currentTimeMillis()
        MainThreadExecutor2.execute (
            NodeTimingTask(eventInfo,time,node))
    }

    override fun recordComponentLoad(node: ComponentInfoNode) {
        lastPageCode = node.pageCode
        MainThreadExecutor2.execute (
            NodeDestroyTask(node))
    }

    override fun recordComponentState(
        node: ComponentInfoNode,
        key: String?,
        msg: Any?,
        immediately: Boolean
    ) {
        lastPageCode = node.pageCode
        MainThreadExecutor2.execute (
            NodeActionTask(node,key,msg,immediately))
    }

    override fun getComponentKey(node: ComponentInfoNode): String {
        lastPageCode = node.pageCode
        // Unlike the other calls this runs at once on the caller's thread and returns an empty
        // string when no delegate has been chosen yet.
        return delegate?.getComponentKey(node) ?: ""
    }

    override fun getComponentNode(componentInfoNode: ComponentInfoNode): ComponentNode? {
        // Returns null at once when no delegate has been chosen.
        return delegate?.getComponentNode(componentInfoNode)
    }

    override fun init(context: Application, pageCode: String) {
        // The delegate is chosen on the calling thread before InitTask is queued, so InitTask
        // always finds the new delegate when it runs.
        initDelegate(context)
        MainThreadExecutor2.execute (
            InitTask(context,pageCode))
    }

    override fun setPageCode(pageCode: String?) {
        // Only the delegate sees this page code; lastPageCode keeps its previous value.
        MainThreadExecutor2.execute (
        PageExitTask(pageCode))
    }

    // Picks the full implementation when the environment check or the online switch allows it.
    fun initDelegate(context: Context?) {
        // With a null context the delegate stays as it was, which is null on a first call.
        if (context == null) return

        // Either check is enough for the full implementation. In that case BowlEvent errors are
        // also redirected into this logger through ErrorHookAdapter.
        if (EnvChecker.check(context) || SwitchConfigManagerImpl.getInstance().getBooleanValue("merchantPgyEnableTroubleShootingOnline", false)){
            delegate = DyTroubleShootingImpl()
            BowlEvent.get().errorHook = ErrorHookAdapter()
        } else if (loggerEnabled) {
            // Used only when neither check above passes and the logger switch was on when the
            // object loaded.
            delegate = PictureController()
        } else {
            // Falls back to the plain EnvLogger base type, so every call still has a delegate to
            // go to.
            delegate = EnvLogger()
        }
    }

    /**
     * Each task class holds a snapshot of one call's arguments and replays it on the delegate. The
     * names of these classes do not always match the delegate method they call.
     */
    private class EventTask(private val pageCode: String?,private val key:String,private val msg:String?,private val extras:Map<String,Any?>?,private val flag:Boolean):Runnable{
        override fun run() {
            delegate?.addEnvLogFull(pageCode,key,msg,extras,flag)
        }
    }

    private class ErrorTask(private val pageCode: String?,private val key:String,private val msg:String?,private val throwable:Throwable?,private val extras:Map<String,Any?>?,private val flag:Boolean):Runnable{
        override fun run() {
            delegate?.addEnvErrorFull(pageCode,key,msg,throwable,extras,flag)
        }
    }

    private class WarningTask(private val pageCode: String?,private val key:String,private val msg:String?,private val extras:Map<String,Any?>?,private val flag:Boolean):Runnable{
        override fun run() {
            delegate?.addEnvInfo(pageCode,key,msg,extras,flag)
        }
    }

    private class NodeErrorTask(private val info: ComponentInfoNode,private val key:String?,private val value:Any?,private val throwable:Throwable?,private val flag:Boolean):Runnable{
        override fun run() {
            delegate?.recordComponentError(info,key,value,throwable,flag)
        }
    }

    private class NodeEventTask(private val info: ComponentInfoNode,private val key:String?,private val value:Any?,private val flag:Boolean):Runnable{
        override fun run() {
            delegate?.recordComponentEvent(info,key,value,flag)
        }
    }

    private class NodeTimingTask(private val node:ComponentEventInfo?,private val time:Long,private val info: ComponentInfoNode):Runnable{
        override fun run() {
            // Writes onto the caller's ComponentEventInfo object itself before the delegate sees
            // it; with a null eventInfo no time is set and null is passed on.
            node?.endTime = time
            delegate?.recordComponentResult(info,node)
        }
    }

    private class NodeActionTask(private val info: ComponentInfoNode,private val key:String?,private val value:Any?,private val flag:Boolean):Runnable{
        override fun run() {
            delegate?.recordComponentState(info,key,value,flag)
        }
    }

    private class NodeDestroyTask(private val info: ComponentInfoNode):Runnable{
        override fun run() {
            delegate?.recordComponentLoad(info)
        }
    }

    private class InitTask(private val application: Application,private val pageCode: String):Runnable{
        override fun run() {
            delegate?.init(application,pageCode)
        }
    }

    private class PageEventTask(private val pageCode: String,private val name: String,private val keyMsg: String,private val value:Any?):Runnable{
        override fun run() {
            delegate?.recordPageEvent(pageCode,name,keyMsg,value)
        }
    }

    private class PageExitTask(private val pageCode: String?):Runnable{
        override fun run() {
            delegate?.setPageCode(pageCode)
        }
    }

    private class NodeStartTask(private val node: ComponentInfoNode,private val tag:String?,private val state: String?):Runnable{
        override fun run() {
            delegate?.recordComponentInfo(node,tag,state)
        }
    }

    /**
     * Installed as the BowlEvent error hook only when the full implementation is chosen.
     */
    class ErrorHookAdapter : BowlLog {
        override fun e(tag: String?, msg: String?) {
            // Every error variant is sent with the same key, the last seen page code and
            // immediately set to false. It then travels the same queued path as a direct
            // addEnvErrorFull call.
            addEnvErrorFull(
                lastPageCode,
                "COMPONENT_GLOBAL_LOG_ERROR",
                msg,
                null,
                null,
                false
            )
        }

        override fun e(tag: String?, msg: String?, throwable: Throwable?) {
            addEnvErrorFull(
                lastPageCode,
                "COMPONENT_GLOBAL_LOG_ERROR",
                msg,
                throwable,
                null,
                false
            )
        }

        override fun errorFull(tag: String?, msg: String?, throwable: Throwable?, extras: MutableMap<String, Any?>?) {
            addEnvErrorFull(
                lastPageCode,
                "COMPONENT_GLOBAL_LOG_ERROR",
                msg,
                throwable,
                extras,
                false
            )
        }
        override fun errorWithExtras(tag: String?, msg: String?, extras: MutableMap<String, Any?>?) {
            addEnvErrorFull(
                lastPageCode,
                "COMPONENT_GLOBAL_LOG_ERROR",
                msg,
                null,
                extras,
                false
            )
        }

        /**
         * Debug, info and warning logs from BowlEvent are dropped.
         */
        override fun d(tag: String?, msg: String?) {
        }

        override fun i(tag: String?, msg: String?) {
        }

        override fun w(tag: String?, msg: String?) {
        }

    }
}
