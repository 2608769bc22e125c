/*
 * Lexical scope node that holds variables, function declarations, signals, effects and memos, and
 * is chained to a parent scope. Every find method checks this scope first and then recurses up the
 * parent chain. Inner names therefore shadow outer ones, and null comes back only when no scope up
 * to the root has a match. Enter and exit calls are forwarded up to the root.
 */
package app.variable

import com.kuaishou.merchant.dalrevan.node.decl.FunctionNode
import signal.Effect
import signal.MemoSignal
import signal.ObservableSignal
import signal.SignalTracker

open class Scope(
  val parent: Scope?,
  var name: String?
) {
  val variables = HashMap<String, NamedVariable>()
  val functions = HashMap<String, FunctionNode>()

  val signals = arrayListOf<ObservableSignal>()
  val effects = arrayListOf<Effect>()
  val memos = arrayListOf<MemoSignal>()

  var context: SignalTracker? = null;

  /**
   * The parent's tracker is copied once here, so later changes to the parent's context are not
   * seen by this scope.
   */
  init {
    context = parent?.context
  }

  fun addEffect(effect: Effect) {
    effects.add(effect)
  }

  fun addFunction(node: FunctionNode) {
    functions[node.name] = node
  }

  fun addMemo(memo: MemoSignal) {
    memos.add(memo)
  }

  fun addSignal(signal: ObservableSignal) {
    signals.add(signal)
  }

  fun addVariable(variable: NamedVariable) {
    if (variables.containsKey(variable.name)) {
    }

    // A name that is already present is overwritten, so the latest declaration wins.
    variables[variable.name] = variable
  }

  fun findFunction(name: String): FunctionNode? {
    return functions[name] ?: parent?.findFunction(name)
  }

  fun findMemo(name: String?): MemoSignal? {
    var memo: MemoSignal? = null
    // The loop never stops early, so if several memos share a key, the one added last is returned.
    memos.forEach {
      if (it.key == name) {
        memo = it
      }
    }
    return memo ?: parent?.findMemo(name)
  }

  fun findSignal(name: String?): ObservableSignal? {
    var signal: ObservableSignal? = null
    signals.forEach {
      if (it.name == name) {
        signal = it
      }
    }
    // As with memos, the last signal with a matching name wins before the parent is asked.
    return signal ?: parent?.findSignal(name)
  }

  /**
   * Matches on a signal's label rather than its name, and returns that signal's source emitter.
   */
  fun findSignalHandler(name: String?): EmitSignalFunction? {
    var emit: EmitSignalFunction? = null
    signals.forEach {
      if (it.label == name) {
        emit = it.source
      }
    }
    return emit ?: parent?.findSignalHandler(name)
  }

  fun findVariable(name: String): NamedVariable? {
    return variables[name] ?: parent?.findVariable(name)
  }

  /**
   * The base class only forwards the call, so it climbs to the root; subclasses may add their own
   * work.
   */
  open fun enterScope() {
    parent?.enterScope()
  }

  open fun exitScope() {
    parent?.exitScope()
  }
}
