/*
 * Runs a local JDK HTTP server with an upgrade-check route that counts its calls and an APK route.
 * The test points the HostConfig.SERVER_SETTING system property at that server and opens the
 * privacy page and the login page, showing the login page again and opening it a second time. It
 * then checks that the check ran exactly once and that the upgrade dialog shows the served title.
 * Two clicks on its action button must download the file and start an APK install view. The
 * finally block restores the property and stops the server even when an assertion fails.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.config9.HostConfig;

import com.kuaishou.biz_account.loginv2.view.LoginActivityV2;
import com.kuaishou.merchantshop.MerchantApplication;
import com.kuaishou.merchantshop.PrivacyActivity;
import com.kuaishou.merchantshop.R;
import com.kuaishou.merchantshop.ShopStart;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 109: the start's first page asks the upgrade server once; a newer version shows in the upgrade dialog, downloads and goes to the installer. */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeInitModuleTest {

    @Test
    public void firstPageAsksOnceAndANewerVersionIsInstalled() throws Exception {
        // an upgrade server with a newer version
        AtomicInteger asked = new AtomicInteger();
        // Port 0 lets the OS choose a free port, which is read back on the next line to build the
        // base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        // Each request increments asked; the reply's downloadUrl points back at this server's APK
        // route.
        server.createContext("/rest/zt/appsupport/checkupgrade", call -> {
            asked.incrementAndGet();
            byte[] body = ("{\"canUpgrade\":true,\"title\":\"9.0 版本\",\"description\":\"更快的订单\",\"versionName\":\"9.0.0\","
                + "\"versionCode\":900,\"forceUpdate\":true,\"downloadUrl\":\"" + url + "/shop-9.0.0.apk\"}").getBytes(StandardCharsets.UTF_8);
            // Sends the exact body length, so the client reads a fixed-length response.
            call.sendResponseHeaders(200, body.length);
            call.getResponseBody().write(body);
            call.close();
        });
        // Serves 20000 zero bytes with a matching length header.
        server.createContext("/shop-9.0.0.apk", call -> {
            call.sendResponseHeaders(200, 20000);
            call.getResponseBody().write(new byte[20000]);
            call.close();
        });
        server.start();
        MerchantApplication app = ShopStart.withConsent();
        // Keeps the previous value so the finally block can restore it, or clear it when it was
        // unset.
        String backEnd = System.getProperty(HostConfig.SERVER_SETTING);
        System.setProperty(HostConfig.SERVER_SETTING, url);
        try {
            // the launcher opens the app, which goes on to its first page
            Robolectric.buildActivity(PrivacyActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, PrivacyActivity.class)).setup();
            // Builds the login page from the intent that ShopStart.started returns for that class.
            ActivityController<LoginActivityV2> login = Robolectric.buildActivity(LoginActivityV2.class,
                ShopStart.started(LoginActivityV2.class)).setup();
            // the page shows again, and another page opens
            login.pause().resume();
            // The resume and this second login page repeat the triggers that could ask again, yet
            // asked must stay 1.
            Robolectric.buildActivity(LoginActivityV2.class, new Intent(app, LoginActivityV2.class)).setup();
            // runUntil returns whether the condition came true, and that result is asserted.
            assertTrue(ShopStart.runUntil(() -> login.get().getSupportFragmentManager().findFragmentByTag("upgrade") != null));
            // Gives a late duplicate request 300 ms to reach the server before the count is
            // checked.
            Thread.sleep(300);
            assertEquals(1, asked.get());

            DialogFragment dialog = (DialogFragment) login.get().getSupportFragmentManager().findFragmentByTag("upgrade");
            assertEquals("9.0 版本", ((TextView) dialog.requireView().findViewById(R.id.core_upgrade_title)).getText().toString());
            TextView action = dialog.requireView().findViewById(R.id.core_upgrade_action);
            // The first click starts the download; the label turning into install_now shows that
            // it finished.
            action.performClick();
            assertTrue(ShopStart.runUntil(() -> app.getString(R.string.install_now).contentEquals(action.getText())));
            // The second click starts the installer.
            action.performClick();
            Intent installer = shadowOf(app).getNextStartedActivity();
            // Skips recorded starts that are not ACTION_VIEW; the loop stops at the first view
            // intent or when none are left.
            while (installer != null && !Intent.ACTION_VIEW.equals(installer.getAction())) {
                installer = shadowOf(app).getNextStartedActivity();
            }
            assertEquals("application/vnd.android.package-archive", installer.getType());
        } finally {
            // Restores the backend setting that was there before the test, or clears it if there
            // was none.
            if (backEnd != null) {
                System.setProperty(HostConfig.SERVER_SETTING, backEnd);
            } else {
                System.clearProperty(HostConfig.SERVER_SETTING);
            }
            // A delay of 0 stops the server at once.
            server.stop(0);
        }
    }
}
