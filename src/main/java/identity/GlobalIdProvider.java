package identity;

/**
 * Holds the device's global id once the security SDK has issued it. Until then get() returns "".
 */
public final class GlobalIdProvider {
    private static volatile String globalId = "";

    private GlobalIdProvider() {
    }

    public static String get() {
        return globalId;
    }

    public static void set(String id) {
        globalId = id == null ? "" : id;
    }
}
