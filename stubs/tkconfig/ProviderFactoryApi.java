// Configuration contract of the dynamic-UI engine (outside code): makes the host's provider.
package tkconfig;

public interface ProviderFactoryApi {
    Provider createProvider();
}
