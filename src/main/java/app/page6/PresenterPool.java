/*
 * Keeps up to MAX_POOL_SIZE reset LoadStateObserver instances in a static list.
 */
package app.page6;

import com.kwai.robust.PatchProxy;

import java.util.LinkedList;

public class PresenterPool {
    public static final int MAX_POOL_SIZE = 50;
    public static final LinkedList<LoadStateObserver> POOL = new LinkedList<>();

    public static void recycle(LoadStateObserver presenter) {
        if (PatchProxy.applyVoidOneRefs(presenter, null, PresenterPool.class, "2")) {
            return;
        }
        presenter.reset();
        // The instance is reset first and kept only while fewer than 50 are pooled, so the 51st is
        // reset but dropped. Recycling the same instance twice adds it twice.
        if (POOL.size() < MAX_POOL_SIZE) {
            POOL.add(presenter);
        }
    }
}
