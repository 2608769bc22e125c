// Stand-in for the telemetry upload service: events are encoded and then dropped, nothing leaves the device.
package runtime;

import android.content.Context;
import android.util.Log;

import cct.CctDestinations;
import transport.Encoding;
import transport.Transformer;
import transport.Transport;
import transport.TransportFactory;

public final class TransportRuntime {
    private static volatile TransportRuntime instance;

    private TransportRuntime() {
    }

    /**
     * The context goes unused, unlike the library, which sets up its storage and uploads with it.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    instance = new TransportRuntime();
                }
            }
        }
    }

    public static TransportRuntime getInstance() {
        TransportRuntime runtime = instance;
        if (runtime == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return runtime;
    }

    public TransportFactory newFactory(CctDestinations destination) {
        return new TransportFactory() {
            @Override
            public <T> Transport<T> getTransport(String name, Class<T> payloadType, Encoding encoding,
                                                 Transformer<T, byte[]> transformer) {
                if (!destination.getSupportedEncodings().contains(encoding)) {
                    throw new IllegalArgumentException(encoding + " is not supported");
                }
                // Sending only encodes the event and logs its size; the library would store and
                // upload the event.
                return event -> {
                    byte[] bytes = transformer.apply(event.getPayload());
                    Log.d("TransportRuntime", name + ": telemetry event of " + (bytes == null ? 0 : bytes.length)
                            + " bytes not sent (no upload service)");
                };
            }
        };
    }
}
