/*
 * Runs a block's statements in order inside a new frame wrapped around the current scope, stopping
 * early once that frame reports a pending or done state.
 */
package com.kuaishou.merchant.dalrevan.node.decl

import app.common.util.forEachNonNull
import app.js.core.Executable
import app.expression.Node2
import app.js.core.NodeFactory
import app.variable.JsFrameBase
import app.variable.JsStackHolder
import app.variable.PausedJsFrame
import app.variable.Scope
import com.kuaishou.merchant.dalrevan.cls.JsError
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import org.json.JSONObject

class BlockNode : Node2(200), Executable {

    private val statements: MutableList<Node2> = mutableListOf()

    override fun execute(jsEvaluator: JsEvaluator, frame: JsStackHolder, scope: Scope) {
        // 新建 Frame 的时候，其实是 父 Frame 的一个包裹层
        val blockFrame: JsFrameBase = PausedJsFrame(scope, "BLOCK")
        for (i in 0 until statements.size) {
            if (statements[i] == null) throw JsError("JSONArray has null node:$this")
            jsEvaluator.runNode(frame, blockFrame, statements[i])
            // A pending or done state on the block frame ends the loop here, so the remaining
            // statements do not run.
            if (blockFrame.getState() == JsFrameBase.STATE_TOKENS.pendingValue ||
                blockFrame.getState() == JsFrameBase.STATE_TOKENS.doneValue
            ) {
                break
            }
        }
    }

    override fun parse(element: JSONObject) {
        val content = element.optJSONArray("content")
        content?.forEachNonNull<JSONObject> {
            statements.add(NodeFactory.create(it))
        }
    }

    fun getStatements(): List<Node2> {
        return statements
    }
}
