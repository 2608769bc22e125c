/*
 * Signal holding a value that can be read whole or by key, and that calls every registered memo
 * listener after each updateValue.
 */
package signal

import app.variable.EmitSignalFunction
import com.kuaishou.merchant.dalrevan.js.JsObject

class ObservableSignal : Signal() {
    var label = "";
    var source: EmitSignalFunction? = null;
    var value: Any? = 0;
    var name = "";
    /**
     * One callback per MemoSignal, so adding a listener for the same memo replaces the earlier
     * one.
     */
    var listeners = HashMap<MemoSignal, (ArrayList<ObservableSignal>) -> Unit>();

    override fun getValue(key: String?): Any? {
        return when(this.value) {
            is JsObject -> {
                // A key is only applied when the value is a JsObject; any other value ignores it.
                if (key != null) {
                    return (this.value as JsObject).getValue(key);
                }
                return this.value;
            }
            else -> this.value;
        }
    }

    public fun addListener(memo:MemoSignal, obs: (Any?) -> Unit) {
        this.listeners.set(memo, obs);
    }

    public fun updateValue(newValue: Any?) {
        this.value = newValue;
        this.listeners.forEach {
            it.value(arrayListOf());
        }

    }

}
