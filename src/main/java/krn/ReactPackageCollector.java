package krn;

/**
 * Registers the app's React packages with KrnPackageRegistry: the build-time injected call of
 * the app's package list (krn.KrnPackageRegistry).
 */
public final class ReactPackageCollector {

    private ReactPackageCollector() {
    }

    public static void registerPackages() {
        KrnPackageRegistry.registerPackages();
    }
}
