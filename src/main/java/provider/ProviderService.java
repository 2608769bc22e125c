package provider;

/** A service that reloads its data on request. */
public interface ProviderService {
    void refresh();
}
