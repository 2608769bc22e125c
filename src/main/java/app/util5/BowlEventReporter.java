/*
 * Forwards a named event value to the lifecycle reporter from BowlEvent, tagged with level 2 or
 * level 1 depending on the method called. Apart from that level, both methods behave the same. An
 * eventName equal to "EVENT_COMPONENT_COST_TIME" goes through reportCostTime, and any other name
 * goes through reportEvent. Nothing is sent when no lifecycle is available.
 */
package app.util5;

import com.kuaishou.bowl.event.BowlEvent;
import com.kuaishou.bowl.event.IBowlLifecycle;
import com.kwai.robust.PatchProxy;
import com.velbeno.utility.TextUtils;

public class BowlEventReporter {

    public static void reportLevelTwo(String eventNodeName, String eventName, long eventValue) {
        // The patch hook is consulted only when PatchProxy.isSupport is true; a true result ends
        // the call with nothing reported.
        if (PatchProxy.isSupport(BowlEventReporter.class)
                && PatchProxy.applyVoidThreeRefs(eventNodeName, eventName, eventValue,
                null, BowlEventReporter.class, "2")) {
            return;
        }
        IBowlLifecycle event =
                BowlEvent.get().getBowlLifecycle();
        if (event != null) {
            if (TextUtils.equals(eventName, "EVENT_COMPONENT_COST_TIME")) {
                event.reportCostTime(eventNodeName, 2, eventValue);
            } else {
                event.reportEvent(eventNodeName, 2, eventValue);
            }
        }
    }


    public static void reportLevelOne(String eventNodeName, String eventName, long eventValue) {
        if (PatchProxy.isSupport(BowlEventReporter.class)
                && PatchProxy.applyVoidThreeRefs(eventNodeName, eventName, eventValue,
                null, BowlEventReporter.class, "1")
        ) {
            return;
        }
        IBowlLifecycle event =
                BowlEvent.get().getBowlLifecycle();
        if (event != null) {
            if (TextUtils.equals(eventName, "EVENT_COMPONENT_COST_TIME")) {
                event.reportCostTime(eventNodeName, 1, eventValue);
            } else {
                event.reportEvent(eventNodeName, 1, eventValue);
            }
        }
    }

}
