/*
 * Base for reactive values: subclasses supply getValue, and SignalTracker reads the observers list
 * to notify after writes.
 */
package signal

abstract class Signal {
    var observers = arrayListOf<SignalObserver>();
    abstract fun getValue(key: String? = null):Any?;
    open fun addObserver(obs: SignalObserver){
        observers.add(obs);
    }
    // Marks matching observers as removed and detaches them.
    open fun removeObservers(observerId:Int?) {
        // Matches are gathered first so observers is not changed mid-iteration; a null id matches
        // nothing.
        arrayListOf<SignalObserver>().apply {
            observers.forEach {
                if (observerId != null && it.observerId == observerId) {
                    this.add(it);
                }
            };
        }.forEach {
            it.removed = true;
            observers.remove(it);
        };
    }
}
