/*
 * Holds a cached value that getValue returns as is, ignoring the key; updateValue replaces it
 * without notifying observers.
 */
package signal

import app.js.node.FunctionDef

class MemoSignal : Signal(){
    var value:Any? = null;
    var expression:FunctionDef? = null;
    var dirty: Boolean = false;
    var key:String = "";
    override fun getValue(key: String?): Any? {
        return value;
    }
    fun updateValue(newValue: Any?) {
        this.value = newValue;
    }
}
