/*
 * Pairs a signal with the observer id used to remove its observers.
 */
package signal

class SignalEntry(var signal:Signal, val index:Int) {
}
