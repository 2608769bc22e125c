/*
 * Sends TelemetryRecord objects through a transport runtime aimed at CCT destinations, choosing
 * JSON or proto by the config's format. The constructor sets up the providers, log picks one for
 * each record, and buildEvent serializes the record into a telemetry Event.
 */
package mlkit.model;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.datatransport.Event;

import cct.CctDestinations;
import components.LazyProvider;
import inject.Provider;
import runtime.TransportRuntime;
import transport.Encoding;
import transport.Transport;
import transport.TransportFactory;

public final class TelemetryEventTransport implements EventSink {
    public final TelemetryConfig telemetryConfig;
    @Nullable
    public Provider jsonProvider;
    public final Provider protoProvider;

    public TelemetryEventTransport(Context context, TelemetryConfig telemetryConfig) {
        this.telemetryConfig = telemetryConfig;
        CctDestinations cctDestinations = CctDestinations.INSTANCE;

        // The runtime is initialized with the context before getInstance is asked for a factory.
        TransportRuntime.initialize(context);
        TransportFactory transportFactory = TransportRuntime.getInstance().newFactory(cctDestinations);
        // JSON is offered only when the destinations list it as a supported encoding; otherwise
        // jsonProvider stays null.
        if (cctDestinations.getSupportedEncodings().contains(Encoding.of("json"))) {
            this.jsonProvider = new LazyProvider<>(new JsonEventProvider(transportFactory));
        }
        this.protoProvider = new LazyProvider<>(new ProtoEventProvider(transportFactory));
    }

    @Override // mlkit.EventSink
    public final void log(TelemetryRecord telemetryRecord) {
        // Format 0 means JSON, and with no JSON provider the record is dropped without error; any
        // other value is sent through the proto transport.
        if (this.telemetryConfig.getFormat() == 0) {
            Provider provider = this.jsonProvider;
            if (provider != null) {
                ((Transport) provider.get()).send(buildEvent(this.telemetryConfig, telemetryRecord));
                return;
            }
            return;
        }
        ((Transport) this.protoProvider.get()).send(buildEvent(this.telemetryConfig, telemetryRecord));
    }

    @VisibleForTesting
    public static Event buildEvent(TelemetryConfig telemetryConfig, TelemetryRecord record) {
        // The config's format selects the serialization, and the second argument is always false
        // here.
        return Event.ofTelemetry(record.serialize(telemetryConfig.getFormat(), false));
    }
}
