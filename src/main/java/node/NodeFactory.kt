package node

import app.js.expr.ArgumentNode
import app.js.expr.UnaryNode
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

    private val creators: MutableMap<Int, (Int) -> Node2> = ConcurrentHashMap()

    init {
        register(10) { FunctionNode() }
        register(12) { DeclVarListNode() }
        register(13) { ArrayPatternNode() }
        register(14) { EnumArrayNode() }
        register(15) { ObjectPatternNode() }
        register(100) { ArrayNode() }
        register(106) { ObjectNode() }
        register(107) { ExprFuncNode() }
        register(108) { IdNode() }
        register(109) { ExprArrowFuncNode() }
        register(112) { UnaryNode() }
        register(116) { ArgumentNode() }
        register(200) { BlockNode() }
        register(305) { LiteralTemplateNode() }
        register(500) { JsxElementNode() }
        register(501) { JsxTextNode() }
    }

    /** Makes nodes of the kind code with the creator, which gets the code. */
    @JvmStatic
    fun register(type: Int, creator: (Int) -> Node2) {
        creators[type] = creator
    }

    /** The node for the JSON object, parsed; fails for a null object or an unknown kind. */
    @JvmStatic
    fun create(element: JSONObject?): Node2 {
        requireNotNull(element) { "missing script node" }
        val type = element.optInt("type")
        val creator = creators[type] ?: throw IllegalArgumentException("unknown script node type $type")
        val node = creator(type)
        node.parse(element)
        return node
    }

    /** Same as [create]. */
    @JvmStatic
    fun parse(element: JSONObject?): Node2 = create(element)
}
