// Logging SDK (outside code): hands an ODOT event to a logger as one of its custom events.
package reportparams;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.velbeno.gifshow.log.ILogManager;

public final class OdotEventLogger {
    /** The custom-event type ODOT events are logged with. */
    public static final int ODOT_EVENT_TYPE = 0;

    private OdotEventLogger() {
    }

    /** Logs the event's name with its params through the logger; a null event or logger logs nothing. */
    public static void logOdotEvent(ILogManager logger, ClientEvent.ODOTEvent event) {
        if (logger == null || event == null) {
            return;
        }
        logger.logCustomEvent(event.name, event.params, ODOT_EVENT_TYPE);
    }
}
