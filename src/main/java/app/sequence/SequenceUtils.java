/*
 * Empty final subclass of the Kotlin standard library's sequence helper class; it declares nothing
 * of its own.
 */
package app.sequence;

import kotlin.sequences.SequencesKt___SequencesKt;

public final class SequenceUtils extends SequencesKt___SequencesKt {
}
