/*
 * Plain holder for a function's name, parameters, body, scope and strict flag.
 */
package app.js.node

import app.js.ast.Node2
import app.variable.Scope

class FunctionDef(var name: String, val params: List<Node2>? = null, val body: Node2, var scope: Scope? = null, var strict: Boolean = false)
