/*
 * Runs two paths through the debug scan page under Robolectric. In the first, the scan page asks
 * for a scan and the app's own scanner decodes a debug link and hands it back. The scan page then
 * opens the single-mode test page, which fetches its layout over HTTP from a local server reached
 * through a replaced default proxy selector. The test waits for the page's container to fill, then
 * checks the request path and the two rendered components. In the second, a plain-text scan result
 * must make the scan page finish.
 */
package com.kuaishou.pagedy.debug.modetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.biz_home.qr.ZXingActivity;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.pagedy.container.widget.DynamicRootListContainer;
import com.kuaishou.pagedy.debug.EvroZaDebugScanActivity;
import com.kuaishou.tk.api.export.sdk.TKViewContainerWrapView;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import debugpage.PageDySingleModeTestIds;
import scan.ScanIntegrator;

/** Job 97: a scanned debug link opens the single-mode test page, which renders the page from the developer's host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EvroZaSingleModeTestActivityTest {

    /**
     * The root lists title and goods in that order, and both render through tk with a bundleUrl,
     * so the list should hold two items tagged with those bundle names.
     */
    private static final String PAGE = "{\"result\":1,\"data\":{\"hierarchy\":{\"root\":\"root\",\"structure\":{\"root\":[\"title\",\"goods\"]}},"
            + "\"data\":{\"root\":{\"name\":\"list_limit_component\",\"renderType\":\"native\"},"
            + "\"title\":{\"name\":\"shop_title\",\"renderType\":\"tk\",\"bundleUrl\":\"shop_title.js\",\"filedData\":{\"data\":{\"text\":\"店铺首页\"}}},"
            + "\"goods\":{\"name\":\"goods_list\",\"renderType\":\"tk\",\"bundleUrl\":\"goods_list.js\"}}}}";

    @Test
    public void scannedDebugLinkRendersThePageInTestMode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // the developer's page host, reached through the device's proxy
        StringBuilder asked = new StringBuilder();
        // Port 0 lets the system pick a free port. The handler records each request URI in asked
        // and answers every path with PAGE.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            asked.append(exchange.getRequestURI());
            byte[] body = PAGE.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The previous selector is kept so the finally block can restore it. The replacement sends
        // every URI, including the debug host, to the local server as an HTTP proxy.
        ProxySelector device = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, server.getAddress()));
            }
            @Override public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        try {
            EvroZaDebugScanActivity scan = Robolectric.buildActivity(EvroZaDebugScanActivity.class).setup().get();
            // Setting up the scan page starts a scanner for a result. That intent is reused below
            // to resolve the scanner, build it and deliver its answer.
            Intent scanner = shadowOf(scan).getNextStartedActivityForResult().intent;
            String link = EvroZaDebugScanActivity.DEBUG_SCHEME + "?url="
                    + URLEncoder.encode("http://pages.debug.test/pages/shop?pageCode=home", "UTF-8");
            // the app's own scanner takes the scan action and hands the code back
            assertEquals(ZXingActivity.class.getName(), app.getPackageManager().resolveActivity(scanner, 0).activityInfo.name);
            MerchantPassportManager.INSTANCE.initTokenCallbacks();
            ZXingActivity zxing = Robolectric.buildActivity(ZXingActivity.class, new Intent(scanner)).setup().get();
            zxing.handleQRCode(link);
            // handleQRCode leaves a result code and intent on the scanner. receiveResult delivers
            // them to the scan page as a returning activity would, and the scan page's next
            // started activity is then the test page.
            shadowOf(scan).receiveResult(scanner, shadowOf(zxing).getResultCode(), shadowOf(zxing).getResultIntent());
            Intent opened = shadowOf(scan).getNextStartedActivity();

            EvroZaSingleModeTestActivity page = Robolectric.buildActivity(EvroZaSingleModeTestActivity.class, opened).setup().visible().get();
            FrameLayout container = page.findViewById(PageDySingleModeTestIds.container);
            // Waits up to 200 rounds of 20 ms, about four seconds of real time, idling the main
            // looper each round so work posted back to it runs. The loop stops as soon as the
            // container has a child.
            for (int i = 0; i < 200 && container.getChildCount() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Through an HTTP proxy the request line carries the full URL, so the recorded URI
            // ends with the debug link's path and query.
            assertTrue(asked.toString(), asked.toString().endsWith("/pages/shop?pageCode=home"));
            DynamicRootListContainer list = (DynamicRootListContainer) container.getChildAt(0);
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("shop_title.js", ((TKViewContainerWrapView) list.getRootRecyclerView().getChildAt(0)).getTag());
            assertEquals("goods_list.js", ((TKViewContainerWrapView) list.getRootRecyclerView().getChildAt(1)).getTag());
        } finally {
            // These run even when an assertion fails, so later tests get the device's selector
            // back.
            ProxySelector.setDefault(device);
            server.stop(0);
        }
    }

    @Test
    public void scannedPlainTextClosesTheScanPageWithoutCrashing() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // With checkActivities on, starting an activity that the manifest cannot resolve throws,
        // so the test also fails if the plain-text result leads to such a start.
        shadowOf(app).checkActivities(true);
        EvroZaDebugScanActivity scan = Robolectric.buildActivity(EvroZaDebugScanActivity.class).setup().get();
        scan.onActivityResult(ScanIntegrator.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra(ScanIntegrator.SCAN_RESULT, "hello"));
        assertTrue(scan.isFinishing());
    }
}
