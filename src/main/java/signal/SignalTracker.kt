/*
 * Records which signals are read and written during a tracked span, then notifies the observers of
 * the written ones. Both lists stay null until their reset method runs, and trackRead or
 * trackWrite do nothing while null, so a reset must come first; a signal is added at most once per
 * list.
 */
package signal

class SignalTracker {
    var readSignals: ArrayList<Signal>? = null;
    var writeSignals: ArrayList<Signal>? = null;
    fun trackWrite(signal: Signal) {
        if (this.writeSignals != null && !(this.writeSignals!!.contains(signal))) {
            writeSignals!!.add(signal);
        }
    }
    fun trackRead(signal: Signal) {
        if (this.readSignals != null && !(this.readSignals!!.contains(signal))) {
            readSignals!!.add(signal);
        }
    }
    // Groups the written signals by observer and notifies each observer that is still active once.
    fun notifyObservers(){
        // For example, observer O registered on signals A and B, both written, gets a single call
        // with [A, B].
        val observers = mutableMapOf<SignalObserver, ArrayList<Signal>>();
        this.writeSignals?.forEach {
            it.observers.forEach { ob ->
                if (!observers.containsKey(ob)){
                    observers.set(ob, arrayListOf());
                }
                observers.get(ob)?.apply {
                    add(it);
                }
            };
        };
        observers.forEach {

            if (!it.key.removed){
                it.key.listener(it.value);
            }
        };
    }

    public fun resetWriteSignals(){
        this.writeSignals = arrayListOf();
    }
    public fun resetReadSignals(){
        this.readSignals = arrayListOf();
    }

}
