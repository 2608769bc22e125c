package app.sequence;

/**
 * Base of GeneratorSequence. No caller uses a member of it, so it declares none.
 */
public class NoOpScalerWorker {
}
