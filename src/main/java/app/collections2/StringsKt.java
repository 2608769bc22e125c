/*
 * Declares nothing of its own; it only extends StringsBase and is final.
 */
package app.collections2;

public final class StringsKt extends StringsBase {
}
