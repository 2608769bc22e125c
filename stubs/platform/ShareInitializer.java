// Stand-in for the share SDK's platform initializer: no third-party platform SDK is bundled, so there is nothing to set up.
package platform;

public final class ShareInitializer {
    private static volatile boolean initialized;

    private ShareInitializer() {
    }

    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
