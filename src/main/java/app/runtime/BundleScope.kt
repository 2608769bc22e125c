/*
 * Loads a named bundle through the loader, runs each of its segments through one evaluator against
 * a shared global frame, and records the node count and parse time. The evaluator is built over a
 * RootScope that wraps that same frame. Built-in names resolve through the interface defaults,
 * while function lookups search the frame that parsing fills. parse must succeed before
 * getBundleInfo is called, and each name is parsed at most once.
 */
package app.runtime

import app.bundle.CollageDraft
import app.turbo.TurboStats
import app.variable.JsObject2
import app.variable.JsStackHolder
import app.variable.Scope
import callback.Callback
import com.kuaishou.merchant.turbonative.ds.JsEvaluator
import com.kuaishou.merchant.turbonative.node.decl.FunctionNode
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.sync.Mutex
import org.json.JSONObject
import jsobject.JsPropertyResolver
import yoda.bundle.BundleLoader

class BundleScope(
    private val bundleProvider: BundleLoader,
    private val hostCallbacks: JsPropertyResolver?
) :
    JsScope {

    private val pendingCallbacks =
        ConcurrentHashMap<String, ArrayList<Callback<JSONObject>>>()

    /**
     * A name is added only after all its segments have run. A bundle that the loader returns as
     * null, or whose segments are null, stays unrecorded, so a later parse retries it.
     */
    private val parsedBundles = mutableSetOf<String>()

    private val mutex = Mutex()

    private val globalScope = JsStackHolder(null)

    /**
     * RootScope receives the same frame that rootFrame holds, so nodes run by the evaluator and
     * lookups made through getScope see the same declarations.
     */
    private val evaluator = JsEvaluator(RootScope(globalScope.jsStackFrame))

    private val rootFrame: Scope = globalScope.jsStackFrame

    init {
        globalScope.jsStackFrame.name = "GlobalStackFrameScope"
    }

    private lateinit var tnBundleInfo: CollageDraft
    /**
     * Throws UninitializedPropertyAccessException until parse has received a bundle from the
     * loader. The value is also replaced by any later bundle, even one with no segments.
     */
    override fun getBundleInfo(): CollageDraft {
        return tnBundleInfo
    }

    override fun resolveGlobal(name: String, jsEvaluator: JsEvaluator): Any? {
        return super.resolveGlobal(name, jsEvaluator)
    }

    override fun resolveValue(name: String): JsObject2? {
        return super.resolveValue(name);
    }

    /**
     * Searches only the root frame, so a function is found only if a parsed segment declared it
     * there.
     */
    override fun getFunctionNode(functionName: String): FunctionNode? {
        getScope().findFunction(functionName)?.let { return it }
        return null
    }

    override fun getScope() = rootFrame

    override fun parse(bundleName: String) {
        if (bundleName in parsedBundles) {
            return
        }
        bundleProvider.getBundle(bundleName)?.let {
            tnBundleInfo = it
            // Null segments exit the let block early. tnBundleInfo has already been replaced at
            // that point, but the name is not marked as parsed.
            val nodes = it.segments ?: return@let
            var st = System.nanoTime()
            TurboStats.setNodeCount(nodes.size)
            nodes.forEach { node ->
                evaluator.runNode(globalScope, getScope(), node)
            }
            st = System.nanoTime() - st
            // nanoseconds to milliseconds
            TurboStats.setParseMillis(st / 1000 / 1000f)
            parsedBundles.add(bundleName)
        }
    }

}
