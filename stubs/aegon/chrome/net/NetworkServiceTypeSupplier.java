// Outside code (Cronet network engine, not rebuilt here): gives the network service type that the engine's requests are marked with.
package aegon.chrome.net;

public interface NetworkServiceTypeSupplier {

    int getNetworkServiceType();
}
