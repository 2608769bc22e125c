/*
 * Creates SuicideProcessorService and registers a callback over the binder its onBind returns. It
 * then advances the paused main looper in two steps to show the callback fires at the 10 s mark
 * and not before.
 */
package com.kwai.android.register.processor.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.kwai.android.register.IMultiProcessProcessorInterface;
import com.kwai.android.register.ISuicideCallback;
import com.kuaishou.merchantshop.ShopStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Job 88: the push process keeper tells its bound clients when its 10 s countdown ends. */
@RunWith(RobolectricTestRunner.class)
public class SuicideProcessorServiceTest {

    @Test
    public void boundClientIsToldWhenTheCountdownEnds() throws Exception {
        // The consented start has to run before the service is created.
        ShopStart.withConsent();
        SuicideProcessorService service =
                Robolectric.buildService(SuicideProcessorService.class).create().get();
        boolean[] told = {false};
        IMultiProcessProcessorInterface.Stub.asInterface(service.onBind(new Intent()))
                .registerSuicideCallback(new ISuicideCallback.Stub() {
                    @Override
                    public void onSuicide() {
                        told[0] = true;
                    }
                });

        // Nine seconds is one short of the countdown, so the callback must still be unset; the
        // extra second brings the total to 10 s.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertFalse(told[0]);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(told[0]);
    }
}
