/*
 * Checks that Kwai.changeEventForCalendar with method add inserts an event through the
 * ContentResolver and answers with an event id. Calendar read and write permissions are granted on
 * the shadow application. The shadow resolver is given a cursor with one calendar, id 7, for the
 * Calendars URI. The handler is registered with registerBridgeHandlers and dispatched through the
 * web view's bridge. After idling the main looper, the test reads the resolver's recorded insert
 * statements and the evaluated callback.
 */
package com.kuaishou.merchant.core.webview.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.provider.CalendarContract;

import androidx.appcompat.app.AppCompatActivity;

import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.webview.JsBridgeRegistrar;
import com.kwai.yoda.bridge.YodaBaseWebView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

/** Job 107: Kwai.changeEventForCalendar writes the event into the device calendar and answers its id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChangeEventForCalendarFunctionTest {

    @Test
    public void addWritesTheEventAndAnswersItsId() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // Granted before the activity is built and the call dispatched, so any permission check
        // during the call sees both as held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // the device has one calendar
        RoboCursor calendars = new RoboCursor();
        calendars.setColumnNames(Arrays.asList(CalendarContract.Calendars._ID));
        // One row with _ID 7, the id later expected as the new event's CALENDAR_ID.
        calendars.setResults(new Object[][]{{7L}});
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        // The cursor is tied to the Calendars URI only; queries on other URIs do not get it.
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.registerBridgeHandlers(webView, page, page.getLifecycle());

        // startDay and endDay are millisecond strings one hour apart: 1765803600000 −
        // 1765800000000 = 3,600,000 ms.
        assertTrue(webView.getJavascriptBridge().dispatch("Kwai", "changeEventForCalendar",
                "{\"method\":\"add\",\"callback\":\"onEvent\",\"event\":{\"title\":\"Live sale\",\"startDay\":\"1765800000000\",\"endDay\":\"1765803600000\"}}", "cb1"));
        ShadowLooper.idleMainLooper();

        // Exactly one insert, the event row; the shadow resolver records inserts so they can be
        // inspected.
        assertEquals(1, resolver.getInsertStatements().size());
        assertEquals("Live sale", resolver.getInsertStatements().get(0).getContentValues().getAsString(CalendarContract.Events.TITLE));
        // Trace: calendar id 7 from the cursor becomes the inserted event's CALENDAR_ID.
        assertEquals(7L, (long) resolver.getInsertStatements().get(0).getContentValues().getAsLong(CalendarContract.Events.CALENDAR_ID));
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // Only the presence of eventId in the answer is checked, not its value.
        assertTrue(js, js.startsWith("javascript:onEvent(") && js.contains("eventId"));
    }
}
