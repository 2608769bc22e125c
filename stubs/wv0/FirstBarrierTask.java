// Stand-in for the Java handle on the first startup barrier.
package wv0;

/**
 * Java handle on the first startup barrier, {@link barrier.FirstBarrierTask}.
 */
public final class FirstBarrierTask {

    public static final barrier.FirstBarrierTask INSTANCE = barrier.FirstBarrierTask.INSTANCE;

    private FirstBarrierTask() {
    }
}
