/*
 * Creates DfpBridgeService under Robolectric, takes its binder as the bridge interface, registers
 * an in-process callback and publishes one cloud-id JSON string. The callback must then hold
 * exactly that string, once. The check follows the publish call directly, with no waiting.
 */
package com.kuaishou.dfp.cloudid.bridge.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.kuaishou.dfp.IDfpBridge;
import com.kuaishou.dfp.IDfpCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job 111: a bound client's callback receives each cloud id that the bridge publishes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DfpBridgeServiceTest {

    @Test
    public void publishedCloudIdReachesTheBoundClient() {
        DfpBridgeService service = Robolectric.buildService(DfpBridgeService.class).create().get();
        // The cast works because service and client share one process here.
        IDfpBridge bridge = (IDfpBridge) service.onBind(new Intent());
        List<String> received = new ArrayList<>();
        IBinder callbackBinder = new Binder();
        IDfpCallback callback = new IDfpCallback() {
            @Override
            public void onMessage(String cloudIdSettings) {
                received.add(cloudIdSettings);
            }

            @Override
            public IBinder asBinder() {
                return callbackBinder;
            }
        };

        bridge.registerCallback(new Binder(), callback);
        bridge.publish("{\"cloudId\":\"abc\"}");

        // Comparing with List.of demands one delivery, the same text and nothing else.
        assertEquals(List.of("{\"cloudId\":\"abc\"}"), received);
    }
}
