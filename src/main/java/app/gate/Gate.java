/*
 * Declares a gate that can report whether it is open or locked, and be reset.
 */
package app.gate;

public interface Gate {
    boolean isOpen();
    boolean isLocked();
    void reset();
}
