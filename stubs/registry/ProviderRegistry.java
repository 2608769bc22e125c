// Provider lookup as the conversation list names it: the same registry as app.registry.ProviderRegistry.
package registry;

public final class ProviderRegistry {

    private ProviderRegistry() {
    }

    /** The provider registered under this id, from the app's one provider registry. */
    public static <T> T getProvider(int type) {
        return app.registry.ProviderRegistry.getProvider(type);
    }
}
