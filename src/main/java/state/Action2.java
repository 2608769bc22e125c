/*
 * Marker type for state actions; BaseState accepts only enum implementations.
 */
package state;

public interface Action2<T> {
}
