/*
 * Executes a declaration statement by evaluating each declarator in order and binding the results.
 * Plain declarators become named variables, except memo signals, which are registered on the
 * scope. Array patterns either register an observable signal or bind array elements by position,
 * and object patterns bind members, falling back to defaults. Var-kind bindings go to the
 * function-level frame from frame.getJsStackFrame(), while let and const go to the current scope,
 * so later lookups find them in different places.
 */
package com.kuaishou.merchant.dalrevan.node.decl

import app.common.util.forEachNonNull
import app.js.core.Executable
import app.expression.Node2
import app.js.core.NodeFactory
import app.variable.EmitSignalFunction
import app.variable.JsObject2
import app.variable.JsStackHolder
import app.variable.NamedVariable
import app.variable.Scope
import app.variable.ValueConverter
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import com.kuaishou.merchant.dalrevan.js.JsArray
import com.kuaishou.merchant.dalrevan.js.JsObject
import com.kuaishou.merchant.dalrevan.js.VariableKind
import com.kuaishou.merchant.dalrevan.node.expr.IdNode
import org.json.JSONObject
import signal.MemoSignal
import signal.ObservableSignal
import app.js.node.BinaryExpression
import app.js.node.FunctionDef
import app.js.node.VariableDeclarator

/**
 * Declarator nodes in source order; a node of a type other than the three handled below is skipped
 * without effect.
 */
class DeclVarListNode : Node2(12), Executable {
    private val declarations: MutableList<Node2> = mutableListOf()

    override fun execute(jsEvaluator: JsEvaluator, frame: JsStackHolder, scope: Scope) {
        for (declaration in declarations) {

            if (declaration is VariableDeclarator) {
                val value = ValueConverter.unwrapValue(
                    jsEvaluator.evaluateNode(
                        declaration.value,
                        frame,
                        scope
                    )
                )

                // A memo signal is not wrapped in a variable: it takes the declared name as its
                // key and is registered through scope.addMemo.
                if (value is MemoSignal) {
                    value.key = declaration.name
                    scope.addMemo(value)
                } else {

                    // Naming the function value lets an anonymous function expression carry the
                    // name it was declared under.
                    if (value is FunctionDef) {
                        value.name = declaration.name
                    }

                    val variable = NamedVariable(
                        declaration.name,
                        declaration.kind,
                        value
                    )

                    // For example, var x = 1 lands in the enclosing function-level frame, while
                    // let x = 1 run from BlockNode lands in that block's frame, which is passed in
                    // as the scope.
                    if (declaration.kind == VariableKind.VAR) {
                        //注册 variable ，而不是 value
                        frame.getJsStackFrame().addVariable(variable)
                    } else {
                        scope.addVariable(variable)
                    }
                }

            } else if (declaration is ArrayPatternNode) {
                val value = ValueConverter.unwrapValue(
                    jsEvaluator.evaluateNode(
                        declaration.getInit(),
                        frame,
                        scope
                    )
                )
                // For an observable signal the first name becomes the signal's name, the second
                // its label, and its source an EmitSignalFunction over it, so [a, b] gives name a
                // and label b; fewer than two names makes getNames()[1] throw.
                if (value is ObservableSignal) {
                    value.name = declaration.getNames()[0]
                    value.label = declaration.getNames()[1]
                    value.source = EmitSignalFunction(value)
                    scope.addSignal(value)
                } else {
                    // Otherwise the value is cast to JsArray and each name is bound by position as
                    // a var on the function-level frame, whatever keyword was written; [x, y] over
                    // [1, 2] binds x to 1 and y to 2.
                    for ((variableArrayIndex, name) in declaration.getNames().withIndex()) {
                        val variableValue = (value as JsArray).get(variableArrayIndex)
                        frame.getJsStackFrame().addVariable(
                            NamedVariable(
                                name,
                                VariableKind.VAR,
                                variableValue
                            )
                        )
                    }
                }
            } else if (declaration is ObjectPatternNode) {
                // Object pattern bindings use var kind, so they are added to the function-level
                // frame.
                val variableKind = VariableKind.VAR

                var valueObj: Any? =
                    ValueConverter.unwrapValue(
                        jsEvaluator.evaluateNode(
                            declaration.init,
                            frame,
                            scope
                        )
                    )

                // Raw JSON objects and Kotlin maps are wrapped in JsObject so their members can be
                // read through getMemberValue.
                if (valueObj is JSONObject) {
                    valueObj = JsObject(valueObj)
                } else if (valueObj is Map<*, *>) {
                    valueObj = JsObject(valueObj as Map<Any, Any>)
                }

                // Only a JsObject2 value is destructured; any other value, including null, binds
                // none of the pattern's names.
                if (valueObj is JsObject2) {
                    val properties = declaration.properties
                    if (properties != null) {
                        for (prop in properties) {
                            // A property whose key has no name is skipped, and so is an identifier
                            // target with no name.
                            val objKey = prop.key.name ?: continue
                            val objValue = prop.value
                            // An identifier target binds the variable it names to the member named
                            // by the key.
                            if (objValue is IdNode) {
                                val variableName = objValue.name ?: continue
                                val variableValue = valueObj.getMemberValue(objKey)
                                val variable =
                                    NamedVariable(variableName, variableKind, variableValue)
                                if (variableKind == VariableKind.VAR) {
                                    frame.getJsStackFrame().addVariable(variable)
                                } else {
                                    scope.addVariable(variable)
                                }
                            } else if (objValue is BinaryExpression) {
                                // A default-value target is a BinaryExpression whose left side
                                // names the variable and whose right side is the default
                                // expression.
                                val variableName = objValue.left.name
                                // A present, non-null member wins. Both a missing and a null
                                // member fall back to the default, which is evaluated against the
                                // current scope and bound after unwrapping.
                                if (valueObj.getMemberValue(objKey) != null) {
                                    val variableValue = valueObj.getMemberValue(objKey)
                                    frame.getJsStackFrame().addVariable(
                                        NamedVariable(
                                            variableName,
                                            variableKind,
                                            variableValue
                                        )
                                    )
                                } else {
                                    // Missing member: fall back to the default expression
                                    val variableValue = ValueConverter.unwrapValue(
                                        jsEvaluator.evaluateNode(
                                            objValue.right,
                                            frame,
                                            scope
                                        )
                                    )
                                    frame.getJsStackFrame().addVariable(
                                        NamedVariable(
                                            variableName,
                                            VariableKind.VAR,
                                            variableValue
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun parse(element: JSONObject) {
        val contents = element.optJSONArray("content")
        contents?.forEachNonNull<JSONObject> {
            declarations.add(NodeFactory.create(it))
        }
    }

    fun getDeclarations(): List<Node2> {
        return declarations
    }
}
