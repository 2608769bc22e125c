/*
 * Declares nothing of its own; it only extends MapsBase and is final.
 */
package app.collections2;

public final class MapsKt extends MapsBase {
}
