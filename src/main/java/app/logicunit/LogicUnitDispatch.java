/*
 * Static hooks taking a logic unit, an event type and a raw Map; neither method acts on its
 * arguments.
 */
package app.logicunit;

import java.util.Map;

public final class LogicUnitDispatch {

    public static void dispatchEvent(LogicUnit logicUnit, String type, Map data) {
    }

    public static void onEventDispatched(LogicUnit logicUnit, String eventType, Map data) {
    }

}
