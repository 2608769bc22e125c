/*
 * Observer callback keyed by id; once removed is set, SignalTracker skips it.
 */
package signal

class SignalObserver(val observerId:Int, val listener: (ArrayList<Signal>) -> Unit, var removed :Boolean = false) {
}
