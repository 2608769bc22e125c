/*
 * Supplies a transport that sends byte[] telemetry payloads as JSON under the FIREBASE_ML_SDK
 * name. Each get asks the factory for a new transport, and TelemetryEventTransport wraps this
 * provider in a LazyProvider.
 */
package mlkit.model;

import inject.Provider;
import transport.Encoding;
import transport.TransportFactory;

public final class JsonEventProvider implements Provider {
    public final TransportFactory transportFactory;

    public JsonEventProvider(TransportFactory transportFactory) {
        this.transportFactory = transportFactory;
    }

    @Override // inject.Provider
    public final Object get() {
        return this.transportFactory.getTransport("FIREBASE_ML_SDK", byte[].class, Encoding.of("json"), new ByteArrayTransformer());
    }
}
