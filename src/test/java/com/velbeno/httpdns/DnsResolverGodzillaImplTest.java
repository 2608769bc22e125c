/*
 * Checks that a connectivity broadcast for a Wi-Fi network makes the resolver switch to a network
 * id taken from the SSID. The test hooks resolveLogger to release a latch when the resolver
 * reports a switch. It sets the shadowed active network to a connected Wi-Fi and the Wi-Fi info's
 * SSID, then sends the broadcast and idles the main looper so its receiver runs.
 */
package com.velbeno.httpdns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.kuaishou.merchantshop.ShopStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Job 112: a connectivity broadcast moves the HTTP-DNS resolver to the new network's cache. */
@RunWith(RobolectricTestRunner.class)
public class DnsResolverGodzillaImplTest {

    @Test
    public void networkChangeSwitchesResolverToNewWifi() throws Exception {
        // the app's start, for a user who agreed to the privacy terms
        Application app = ShopStart.withConsent();
        DnsResolverGodzillaImpl dns = new DnsResolverGodzillaImpl(app, null);
        CountDownLatch changed = new CountDownLatch(1);
        // The logger gets the old and new network ids; counting down lets the test wait for the
        // switch even if it completes off the main thread.
        dns.resolveLogger = (oldId, newId) -> changed.countDown();

        // the device joins a Wi-Fi network
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // The SSID is set in quotes, as Android reports it, while the resolver's id is checked
        // without them.
        shadowOf(wifi).setSSID("\"shop-floor\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcast receivers run on the main looper, so idling delivers the connectivity intent.
        shadowOf(Looper.getMainLooper()).idle();

        // Waits at most five seconds; a false result means no switch was reported and fails the
        // test.
        assertTrue(changed.await(5, TimeUnit.SECONDS));
        assertEquals("shop-floor", dns.resolver.getNetworkId());
        // The new network's cache starts empty, so the lookup finds no addresses.
        assertTrue(dns.lookup("api.example.com").isEmpty());
    }
}
