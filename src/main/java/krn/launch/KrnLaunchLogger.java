package krn.launch;

/** Launch log of the KRN init; the same logger as {@link KrnLogger}. */
public final class KrnLaunchLogger {

    private KrnLaunchLogger() {
    }

    public static KrnLogger getInstance() {
        return KrnLogger.getInstance();
    }
}
