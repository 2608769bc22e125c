package app.image.cache;

import static org.junit.Assert.assertEquals;

import com.facebook.imagepipeline.cache.MemoryCacheParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A fixed 40 MB image memory cache keeps images of any size up to the cache and evicts into a queue of an eighth of it. */
@RunWith(RobolectricTestRunner.class)
public class FixedMemoryCacheParamsSupplierTest {

    @Test
    public void entriesMayFillTheCacheAndTheEvictionQueueIsAnEighth() {
        MemoryCacheParams params = new FixedMemoryCacheParamsSupplier(40).get();

        assertEquals(40 * 1024 * 1024, params.maxCacheSize);
        assertEquals(40 * 1024 * 1024, params.maxCacheEntrySize);
        assertEquals(5 * 1024 * 1024, params.maxEvictionQueueSize);
    }
}
