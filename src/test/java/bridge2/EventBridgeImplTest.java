/*
 * Calls the event bridge's dispatchGlobalEvent with no supportOldWeb field and checks that the
 * event reaches listeners on the global event dispatcher. A listener records each event as
 * type=data, the bridge is called with no context, and the main looper is idled. The test expects
 * a success reply and exactly one recorded event.
 */
package bridge2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import app.bridge4.ResultCallback;

import com.kuaishou.merchantshop.ShopStart;
import com.kwai.bridge.BridgeCenter;
import com.kwai.yoda.event.GlobalEventDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Appendix B: a page's event.dispatchGlobalEvent without its optional supportOldWeb flag dispatches the event to the web pages. */
@RunWith(RobolectricTestRunner.class)
public class EventBridgeImplTest {

    @Test
    public void dispatchGlobalEventWithoutTheOldWebFlagDispatches() {
        ShopStart.withConsent();
        List<String> events = new ArrayList<>();
        // Records each event as type=data so the order and content can be compared as strings.
        GlobalEventDispatcher.EventListener webPages = (source, type, data) -> events.add(type + "=" + data);
        GlobalEventDispatcher.getInstance().addListener(webPages);
        Object[] reply = new Object[1];
        try {
            // The JSON has only type and data; leaving out the optional flag is the case under
            // test.
            BridgeCenter.callBridge(null, "event", "dispatchGlobalEvent", "{\"type\":\"orderPaid\",\"data\":\"o7\"}", new ResultCallback<Object>() {
                @Override public void onSuccess(Object result) { reply[0] = "ok"; }
                @Override public void onError(int code, String message, Bundle extra) { reply[0] = code + " " + message; }
            });
            // Runs the queued dispatch and the reply before the listener is removed.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The dispatcher is a shared instance that outlives this test, so the listener is
            // removed even if the call throws.
            GlobalEventDispatcher.getInstance().removeListener(webPages);
        }

        assertEquals("ok", reply[0]);
        // Exactly one event, orderPaid with data o7, must arrive.
        assertEquals(List.of("orderPaid=o7"), events);
    }
}
