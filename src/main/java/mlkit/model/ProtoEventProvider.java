/*
 * Supplies a transport that sends byte[] telemetry payloads in proto encoding under
 * FIREBASE_ML_SDK, converting them with ProtoEncoder. Each get asks the factory for a new
 * transport.
 */
package mlkit.model;

import inject.Provider;
import transport.Encoding;
import transport.TransportFactory;

public final class ProtoEventProvider implements Provider {
    public final TransportFactory transportFactory;

    public ProtoEventProvider(TransportFactory transportFactory) {
        this.transportFactory = transportFactory;
    }

    @Override // inject.Provider
    public final Object get() {
        return this.transportFactory.getTransport("FIREBASE_ML_SDK", byte[].class, Encoding.of("proto"), new ProtoEncoder());
    }
}
