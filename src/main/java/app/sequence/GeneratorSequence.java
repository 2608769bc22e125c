/*
 * Final class that adds nothing to NoOpScalerWorker; all of its behaviour is inherited.
 */
package app.sequence;

public final class GeneratorSequence extends NoOpScalerWorker {
}
