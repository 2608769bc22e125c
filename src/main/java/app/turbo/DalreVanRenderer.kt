/*
 * Renders a module of a parsed bundle into an Android View and keeps it updated with new
 * arguments. loadFunction parses the bundle and finds the entry node, so it has to run before
 * bindRenderCallback. bindRenderCallback renders: it invokes the entry function to get a
 * Renderable, builds the root view and hands it to the callback. setData resets the
 * MediaSourceBinder cost metrics and feeds the arguments through onChildrenChanged. Failures go to
 * RenderCallback as strings instead of being thrown.
 */
package app.turbo

import android.content.Context
import android.view.View
import app.common.util.AppLog
import app.runtime.JsScope
import app.runtime.Renderable
import jsbridge.JsBridgeHandler
import app.reload.ReloadSession
import com.kuaishou.merchant.turbonative.core.timer.TNTimer
import com.kuaishou.merchant.turbonative.ds.JsEvaluator
import com.kuaishou.merchant.turbonative.node.decl.FunctionNode
import com.kuaishou.merchant.turbonative.tk.TKPropsResolver
import com.kuaishou.merchant.turbonative.widget.TNBaseView
import render.ViewPool
import render.ViewUpdater
import turbo.render.BundleViewFactory
import turbo.render.DeferredTaskQueue

class DalreVanRenderer(
    val context: Context,
    private val dataSource: JsScope,
    private val bundleName: String,
    private val moduleName: String,
) {
    /**
     * Makes destroy run its cleanup only once.
     */
    private var released: Boolean = false

    private var entryNode: FunctionNode? = null

    /**
     * Set by setData, and render applies it only when it is non-null.
     */
    private var args: List<Any>? = null

    var renderCallback: RenderCallback? = null
        private set

    lateinit var viewBridge: ReloadSession.ReloadListener

    lateinit var containerBridge: JsBridgeHandler


    //入口函数执行结果
    private var function: Renderable? = null

    /**
     * Built once by createView and reused until destroy sets it to null.
     */
    private var rootView: View? = null

    private val timer = TNTimer()
    /**
     * The evaluator receives this renderer, and the props resolver below wraps it.
     */
    private var evaluator: JsEvaluator = JsEvaluator(dataSource, this)
    val viewRegistry: ViewPool<TNBaseView<*>> = BundleViewFactory(bundleName)
    private val propsResolver: ViewUpdater<TNBaseView<*>> = TKPropsResolver(evaluator)

    init {
        // Property initialisers run before init, so the registry, resolver and timer already exist
        // here.
        evaluator.initialize(viewRegistry, propsResolver, timer)
    }

    fun loadFunction() {
        try {
            dataSource.parse(bundleName)
            entryNode = dataSource.getFunctionNode(moduleName)
        } catch (e: Throwable) {
            AppLog.logDebug(e.stackTraceToString())
            // Parse errors reach the callback only if one is already bound, and are always written
            // to the debug log.
            renderCallback?.onParseError("编译AST异常:\n${e.stackTraceToString()}")
        }
    }

    fun bindRenderCallback(renderCallback: RenderCallback) {
        this.renderCallback = renderCallback
        // Binding a callback starts a render straight away.
        render()
    }

    private fun render() {
        prepareFunction()

        evaluator.runEffect(evaluator.frame)

        // A null root view also triggers this error when prepareFunction or createView has already
        // reported one.
        this.rootView?.also {
            renderCallback?.apply {
                onViewCreated(it)
                // Arguments from an earlier setData call are applied right after the view is
                // delivered.
                if (args != null) {
                    updateView()
                }
            }
        }
            ?: this.renderCallback?.onRenderError("未返回任何JSX节点 执行结果")
    }

    /**
     * 执行入口函数，获取渲染对象，再创建View
     */
    fun prepareFunction() {
        // The entry function runs only while no Renderable is cached. A non-Renderable result
        // leaves function null, so the next call invokes it again.
        if (function == null) {
            val start = System.nanoTime()
            entryNode?.also { entryNode ->
                try {
                    val decl = entryNode.toDecl()
                    val result = evaluator.invokeKeepingFrame(decl, args, true)

                    function = result as? Renderable
                } catch (throwable: Exception) {
                    renderCallback?.onRenderError("创建View异常:\n${throwable.stackTraceToString()}")
                    // Returning here skips the cost recording and createView.
                    return
                }
            } ?: renderCallback?.onRenderError("未找到入口函数:$bundleName-$moduleName")

            // Converts nanoseconds to milliseconds. The first division is integer division, so
            // 2,500,900 ns becomes 2500 and then 2.5. The cost is also recorded when no entry node
            // was found.
            MediaSourceBinder.setCreateCost((System.nanoTime() - start) / 1000 / 1000.0f)
        }
        // Runs even when function was cached, but builds a view only if rootView is null.
        createView()
    }

    /**
     * 由渲染对象创建根View
     */
    @Synchronized
    private fun createView() {
        // Together with @Synchronized, this check lets only the first caller build the view.
        if (rootView == null) {
            try {
                function?.also {
                    val viewObject = it.render()
                    // A render result that is not a TNBaseView leaves rootView null.
                    rootView = (viewObject as? TNBaseView<*>)?.getView()
                }
            } catch (throwable: Exception) {
                renderCallback?.onRenderError("创建View异常:\n${throwable.stackTraceToString()}")
                return
            }
        }
    }

    fun callFunction(functionName: String, params: String?): Any? {
        // A null params value is passed as "", and the result is null when no Renderable exists.
        return function?.callFunction(functionName, params ?: "")
    }

    fun destroy() {
        if (!this.released) {
            this.released = true
            this.timer.destroy()
            this.rootView = null
            this.viewRegistry.release()
        }
    }

    fun setData(args: List<Any>?) {

        // The start time is taken before the resets. The update and render costs in updateView are
        // measured from this point.
        MediaSourceBinder.setUpdateStartTime(System.nanoTime())
        this.args = args

        // Zeroing the metrics keeps figures from a previous update out of this one.
        MediaSourceBinder.setUpdateCost(0f)
        MediaSourceBinder.setLayoutCost(0f)
        MediaSourceBinder.setRenderCost(0f)
        MediaSourceBinder.setMeasureCost(0f)
        MediaSourceBinder.setDrawCost(0f)
        MediaSourceBinder.setUpdateCount(0)

        // Does nothing before a Renderable exists, but the stored args are applied later by
        // render.
        updateView()

    }

    private fun updateView() {
        function?.apply {
            try {
                // reset is called on both the success and the failure path.
                DeferredTaskQueue.startDeferring()
                onChildrenChanged(args)
                // The update cost is taken before drain, and the render cost is taken afterwards.
                // With 3.0 ms to here and 1.5 ms of draining, they are 3.0 and 4.5.
                MediaSourceBinder.setUpdateCost((System.nanoTime() - MediaSourceBinder.getUpdateStartTime()) / 1000.0f / 1000.0f)
                DeferredTaskQueue.drain()
                DeferredTaskQueue.reset()
            } catch (throwable: Exception) {
                DeferredTaskQueue.reset()
                renderCallback?.onRenderError("更新View异常:\n${throwable.stackTraceToString()}")
                // Returning skips the render cost and onRendered.
                return
            }

            MediaSourceBinder.setRenderCost((System.nanoTime() - MediaSourceBinder.getUpdateStartTime()) / 1000.0f / 1000.0f)

            renderCallback?.onRendered()
        }

    }
}
