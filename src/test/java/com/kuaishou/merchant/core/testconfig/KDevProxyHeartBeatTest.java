/*
 * Checks that KDevProxyHeartBeat.startProbing sends a report without any network. A dynamic-proxy
 * CaptureSession and a lambda CaptureReportApi are put into two singleton maps under fixed keys,
 * where the heartbeat looks them up. The report API counts down a latch, and the test waits up to
 * five seconds for it because the report may arrive from another thread. stopProbing in the
 * finally block and the tearDown removals keep both the probe and the map entries from reaching
 * other tests.
 */
package com.kuaishou.merchant.core.testconfig;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.capture.CaptureReportApi;
import app.capture.CaptureSession;
import app.registry.ProviderRegistry;
import app.service.ServiceHolder;
import app.service2.ServiceRegistry;
import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class KDevProxyHeartBeatTest {

    @After
    public void tearDown() {
        // Removes exactly the two keys the test puts in; these keys must match the ones the
        // heartbeat's lookups use.
        ServiceRegistry.REGISTRY.singletons.remove(730576237);
        ProviderRegistry.providers.singletons.remove(2076142867);
    }

    /** startProbing sends the first heartbeat report. */
    @Test
    public void startProbingSendsAReport() throws Exception {
        // Each proxy method returns false when its return type is boolean and null otherwise, so
        // every query on the session reports a negative or empty state.
        CaptureSession session = (CaptureSession) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CaptureSession.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
        CountDownLatch reported = new CountDownLatch(1);
        CaptureReportApi api = (host, deviceName, connectTime) -> {
            reported.countDown();
            // Observable.empty completes without emitting, so the heartbeat sees a finished call
            // that has no response value.
            return Observable.empty();
        };
        ServiceRegistry.REGISTRY.singletons.put(730576237, (ServiceHolder<CaptureSession>) () -> session);
        ProviderRegistry.providers.singletons.put(2076142867, (ServiceHolder<CaptureReportApi>) () -> api);

        KDevProxyHeartBeat heartBeat = new KDevProxyHeartBeat();
        try {
            heartBeat.startProbing();
            assertTrue(reported.await(5, TimeUnit.SECONDS));
        } finally {
            // Runs even when the await fails or throws, so no probing outlives the test.
            heartBeat.stopProbing();
        }
    }
}
