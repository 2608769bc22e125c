// Outside code (ML Kit's SDK runtime): frees native resources of objects once they are unreachable.
package mlkit.sdk;

public final class Cleaner {
    private Cleaner() {
    }

    public static Cleaner create() {
        return new Cleaner();
    }
}
