/*
 * Declares nothing of its own; it only extends CollectionsKt___CollectionsKt and is final.
 */
package app.collections2;

import kotlin.collections.CollectionsKt___CollectionsKt;

public final class CollectionsKt extends CollectionsKt___CollectionsKt {
}
