package signal

import app.expression.Node2
import app.variable.JsStackHolder
import app.variable.Scope

/**
 * Holds child signal entries so that their observers can be detached together.
 */
class SignalNode(var expressions:List<Node2>?, var childrenSignals:MutableList<SignalEntry>, var frame: JsStackHolder, var scope: Scope){
    fun addChildren(list: List<SignalEntry>){
        childrenSignals.addAll(list);
    }
    // Removes each child's observers registered under its index, then forgets the children.
    fun dispatchAndClear(){
        childrenSignals.forEach {
            it.signal.removeObservers(it.index);
        }
        // Clearing after removal makes a repeated call a no-op.
        childrenSignals.clear();
    }
}
