/*
 * Signal that keeps no observers of its own: adding or removing observers forwards each call to
 * every signal in jsSignals, so listeners fire when those underlying signals are written.
 */
package signal

import app.expression.Node2
import app.variable.JsStackHolder
import app.variable.Scope

class ComputedSignal(var expr: Node2, var frame: JsStackHolder, var scope: Scope, var jsSignals: MutableList<Signal>): Signal(){
    var label:String? = null;
    // Returns a fixed placeholder string.
    override fun getValue(key: String?): Any? {
        return "jsSignal?.getValue(key)";
    }
    override fun addObserver(obs: SignalObserver) {
        jsSignals.forEach {
            it.addObserver(obs);
        }
    }

    override fun removeObservers(observerId: Int?) {
        jsSignals.forEach {
            it.removeObservers(observerId);
        }
    }

    /**
     * Same forwarding as addObserver, but callable directly without going through the Signal
     * override.
     */
    fun propagateObserver(obs: SignalObserver) {
        jsSignals.forEach {
            it.addObserver(obs);
        }
    }

}
