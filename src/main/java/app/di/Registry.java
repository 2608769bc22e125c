package app.di;

/**
 * The registry of one kind of service: caches a holder per id, made on first use by the
 * {@link ServiceRegistry.Creator}.
 */
public class Registry<BASE> extends ServiceRegistry<BASE> {

    public Registry(Creator creator) {
        super(creator);
    }
}
