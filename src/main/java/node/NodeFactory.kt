/*
 * Turns the JSON form of a compiled script into node objects, one object per call. A table maps
 * each numeric kind code to a creator: create reads "type", looks up the creator, builds a fresh
 * node and lets that node parse its own fields from the same JSON object. The table is filled with
 * the built-in kinds when the object initializes, and register can add or replace kinds at any
 * time afterwards.
 */
package node

import app.js.expr.ArgumentNode
import app.js.expr.AssignmentExpr
import app.js.expr.BinaryExpr
import app.js.expr.ConditionalExpr
import app.js.expr.LogicalExpr
import app.js.expr.UnaryNode
import app.js.node.BinaryExpression
import app.js.node.BreakStatement
import app.js.node.ContinueStatement
import app.js.node.ExpressionStatement
import app.js.node.ForStatement
import app.js.node.FunctionNode2
import app.js.node.IdentifierRef
import app.js.node.IfStatement
import app.js.node.ReturnStatement
import app.js.node.TryStatement
import app.js.node.UpdateExpression
import app.js.node.VariableDeclarator
import com.kuaishou.merchant.dalrevan.node.JsxElementNode
import com.kuaishou.merchant.dalrevan.node.decl.ArrayPatternNode
import com.kuaishou.merchant.dalrevan.node.decl.BlockNode
import com.kuaishou.merchant.dalrevan.node.decl.DeclVarListNode
import com.kuaishou.merchant.dalrevan.node.decl.FunctionNode
import com.kuaishou.merchant.dalrevan.node.decl.ObjectPatternNode
import com.kuaishou.merchant.dalrevan.node.expr.ArrayNode
import com.kuaishou.merchant.dalrevan.node.expr.EnumArrayNode
import com.kuaishou.merchant.dalrevan.node.expr.ExprArrowFuncNode
import com.kuaishou.merchant.dalrevan.node.expr.ExprFuncNode
import com.kuaishou.merchant.dalrevan.node.expr.IdNode
import com.kuaishou.merchant.dalrevan.node.expr.LiteralTemplateNode
import com.kuaishou.merchant.dalrevan.node.expr.ObjectNode
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Builds script nodes from their JSON form: the numeric "type" of the JSON object selects the node
 * class, and the new node parses the object. Node kinds defined elsewhere are added with
 * [register].
 */
object NodeFactory {

    /**
     * Declared before the init block because Kotlin runs property initializers and init blocks in
     * order, and the registrations below need the map to exist. It is a concurrent map because
     * register may run on one thread while create reads on another.
     */
    private val creators: MutableMap<Int, (Int) -> Node2> = ConcurrentHashMap()

    /**
     * These creators ignore the code they are passed. Codes 11 and 400 build two different classes
     * that share the name VariableDeclarator.
     */
    init {
        register(10) { FunctionNode() }
        register(11) { VariableDeclarator() }
        register(12) { DeclVarListNode() }
        register(13) { ArrayPatternNode() }
        register(14) { EnumArrayNode() }
        register(15) { ObjectPatternNode() }
        register(20) { BinaryExpression() }
        register(100) { ArrayNode() }
        register(101) { BinaryExpr() }
        register(103) { UpdateExpression() }
        register(106) { ObjectNode() }
        register(107) { ExprFuncNode() }
        register(108) { IdNode() }
        register(109) { ExprArrowFuncNode() }
        register(110) { AssignmentExpr() }
        register(112) { UnaryNode() }
        register(113) { LogicalExpr() }
        register(114) { ConditionalExpr() }
        register(116) { ArgumentNode() }
        register(120) { IdentifierRef() }
        register(200) { BlockNode() }
        register(201) { ForStatement() }
        register(202) { ExpressionStatement() }
        register(203) { IfStatement() }
        register(204) { ReturnStatement() }
        register(205) { TryStatement() }
        register(206) { FunctionNode2() }
        register(207) { ContinueStatement() }
        register(208) { BreakStatement() }
        register(305) { LiteralTemplateNode() }
        register(400) { app.js.expr.VariableDeclarator() }
        register(500) { JsxElementNode() }
        register(501) { JsxTextNode() }
    }

    /** Makes nodes of the kind code with the creator, which gets the code. */
    @JvmStatic
    fun register(type: Int, creator: (Int) -> Node2) {
        // A later registration for the same code replaces the earlier one, built-in codes
        // included. Any outside call first triggers the object's init block, so outside
        // registrations always land after the built-ins.
        creators[type] = creator
    }

    /** The node for the JSON object, parsed; fails for a null object or an unknown kind. */
    @JvmStatic
    fun create(element: JSONObject?): Node2 {
        // requireNotNull throws IllegalArgumentException, the same exception type as an unknown
        // kind below.
        requireNotNull(element) { "missing script node" }
        // optInt gives 0 when "type" is absent or not a number, and there is no built-in creator
        // for 0. Such objects therefore fail as "unknown script node type 0". A numeric string
        // such as "108" is read as 108.
        val type = element.optInt("type")
        val creator = creators[type] ?: throw IllegalArgumentException("unknown script node type $type")
        // Builds a new node on each call and parses into it. If parse throws, the exception
        // propagates and no node is returned.
        val node = creator(type)
        node.parse(element)
        return node
    }

    /** Same as [create]. */
    @JvmStatic
    fun parse(element: JSONObject?): Node2 = create(element)
}
