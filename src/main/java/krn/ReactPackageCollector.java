package krn;

/**
 * Registers the app's React packages with KrnPackageRegistry. The registrations are injected at
 * build time by the annotation processor; without it there is nothing to register.
 */
public final class ReactPackageCollector {

    private ReactPackageCollector() {
    }

    public static void registerPackages() {
    }
}
