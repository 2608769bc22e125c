/*
 * Pairs an identifier key node with its value expression node.
 */
package app.js.expr

import app.expression.Node2
import com.kuaishou.merchant.dalrevan.node.expr.IdNode

data class ObjEntry(val key: IdNode, val value: Node2)
