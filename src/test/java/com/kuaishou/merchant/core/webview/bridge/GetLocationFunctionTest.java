/*
 * Checks that the Kwai.getLocation bridge call answers the page's named JS callback, using
 * Robolectric's shadow LocationManager to control which providers are on and which last position
 * they hold. Each test resets the LocationHelper singleton, grants both location permissions and
 * sets the provider state, then builds a bare activity with a web view and registers the bridge
 * handlers. After the dispatch and a drain of the main looper, the last evaluated JavaScript is
 * checked: it must carry coordinates when a network position exists, and the code 412 when both
 * providers are off.
 */
package com.kuaishou.merchant.core.webview.bridge;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.appcompat.app.AppCompatActivity;

import app.util.LocationHelper;

import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.webview.JsBridgeRegistrar;
import com.kwai.yoda.bridge.YodaBaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job 106: Kwai.getLocation answers the device's last known position. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GetLocationFunctionTest {

    @Test
    public void getLocationAnswersTheLastKnownPosition() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // the helper keeps the context of its first caller: start from this application's
        LocationHelper.instance = null;
        // Fine and coarse location are both granted before any handler runs, so the permission
        // state is already set when the lookup happens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Only the network provider is enabled and given a position; 30.25 and 120.5 are the
        // latitude and longitude the answer is later searched for.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.5);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.registerBridgeHandlers(webView, page, page.getLifecycle());

        // The callback name in the params becomes the JS function the answer is evaluated as, here
        // javascript:onLocation(...).
        assertTrue(webView.getJavascriptBridge().dispatch("Kwai", "getLocation", "{\"callback\":\"onLocation\"}", "cb1"));
        ShadowLooper.idleMainLooper();

        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // The JS string doubles as the assertion message, so a failure prints what was actually
        // evaluated; both coordinates are matched as plain text.
        assertTrue(js, js.startsWith("javascript:onLocation(") && js.contains("30.25") && js.contains("120.5"));
    }

    @Test
    public void getLocationWithoutAProviderAnswersNoPosition() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // The same reset as in the first test, so neither test depends on which one ran first.
        LocationHelper.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Network and GPS are both disabled and no last position is set, which gives the
        // no-provider case.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.registerBridgeHandlers(webView, page, page.getLifecycle());

        assertTrue(webView.getJavascriptBridge().dispatch("Kwai", "getLocation", "{\"callback\":\"onLocation\"}", "cb1"));
        ShadowLooper.idleMainLooper();

        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // The answer still reaches the named callback, but with 412 in place of coordinates; only
        // the digits are searched for in the string.
        assertTrue(js, js.startsWith("javascript:onLocation(") && js.contains("412"));
    }
}
