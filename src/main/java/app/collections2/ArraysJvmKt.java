/*
 * Declares nothing of its own; it only extends ArraysJvmBase and cannot be subclassed further.
 */
package app.collections2;

public final class ArraysJvmKt extends ArraysJvmBase {
}
