// Outside code (the telemetry transport library): sends events of one kind.
package transport;

import com.google.android.datatransport.Event;

public interface Transport<T> {
    void send(Event<T> event);
}
