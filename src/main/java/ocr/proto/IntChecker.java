/*
 * Each default method calls the other, so an implementation must override one of them or either
 * call recurses without end.
 */
package ocr.proto;

public interface IntChecker {
    default boolean isInRange(int i) { return isValid(i); }

    default boolean isValid(int i) { return isInRange(i); }
}
