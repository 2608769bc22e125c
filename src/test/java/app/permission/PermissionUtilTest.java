/*
 * Calls PermissionUtil.openPermissionPage from a bare activity and reads the intent the
 * application recorded as started. Its data is a krn route whose query names the bundle and the
 * component. The query also carries notifyType and isBatteryEnabled, which are asserted as 1 and 0
 * for the test device's state.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.kuaishou.merchant.core.FreshApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 37: the customer-service permission check opens its KRN page with the device's notification and battery state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionUtilTest {

    @Test
    public void permissionPageOpensWithTheDeviceState() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();

        PermissionUtil.openPermissionPage(chat);

        // The start is read from the application's shadow, not from the activity's.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertNotNull(page);
        Uri route = page.getData();
        // Only the route's host is checked, not its scheme.
        assertEquals("krn", route.getHost());
        assertEquals("KwaishopBPermissionPage", route.getQueryParameter("bundleId"));
        assertEquals("CustomerServicePermissionPage", route.getQueryParameter("componentName"));
        assertEquals("1", route.getQueryParameter("notifyType"));
        assertEquals("0", route.getQueryParameter("isBatteryEnabled"));
    }
}
