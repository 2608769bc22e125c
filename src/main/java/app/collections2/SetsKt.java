/*
 * Declares nothing of its own; it only extends SetsBase and is final.
 */
package app.collections2;

public final class SetsKt extends SetsBase {
}
