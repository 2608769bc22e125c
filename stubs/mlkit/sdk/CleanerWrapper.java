// Outside code (ML Kit's SDK runtime): the shared cleaner as other components receive it.
package mlkit.sdk;

public final class CleanerWrapper {
    private final Cleaner cleaner;

    public CleanerWrapper(Cleaner cleaner) {
        this.cleaner = cleaner;
    }

    public Cleaner getCleaner() {
        return cleaner;
    }
}
