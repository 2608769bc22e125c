/*
 * Checks that a BundleInfo stored under an instance and root tag 1001 is still returned after
 * repeated garbage-collection requests while the test keeps the instance reachable.
 */
package krn.bundle;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class KrnComponentRegistryTest {

    @Test
    public void aComponentOfALargeRootTagOutlivesAGarbageCollection() throws Exception {
        Object instance = new Object();
        BundleInfo info = new BundleInfo();
        KrnComponentRegistry.getInstance().putComponent(instance, 1001, info);
        // System.gc is only a request, so five rounds with short pauses give weakly held entries
        // several chances to be cleared.
        for (int i = 0; i < 5; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertSame(info, KrnComponentRegistry.getInstance().getComponent(instance, 1001));
    }
}
