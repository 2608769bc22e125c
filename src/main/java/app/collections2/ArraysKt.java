/*
 * Declares nothing of its own; it only extends ArraysKt___ArraysKt and is final.
 */
package app.collections2;

import kotlin.collections.ArraysKt___ArraysKt;

public final class ArraysKt extends ArraysKt___ArraysKt {
}
