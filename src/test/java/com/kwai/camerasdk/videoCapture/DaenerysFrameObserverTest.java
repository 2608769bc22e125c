package com.kwai.camerasdk.videoCapture;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public class DaenerysFrameObserverTest {

    /** start turns forwarding on and stop turns it off. */
    @Test
    public void startForwardsFramesAndStopDropsThem() throws Exception {
        Field field = Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        // Made without the constructor, which creates a native source that is not here.
        DaenerysFrameObserver observer =
                (DaenerysFrameObserver) ((Unsafe) field.get(null)).allocateInstance(DaenerysFrameObserver.class);

        observer.start();
        assertTrue(observer.enabled);
        observer.stop();
        assertFalse(observer.enabled);
    }
}
