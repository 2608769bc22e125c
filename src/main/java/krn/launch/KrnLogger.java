/*
 * A singleton that passes action and description pairs to ShopCodebaseLog.info.
 */
package krn.launch;

import app.log3.ShopCodebaseLog;
import com.kwai.robust.PatchProxy;

public final class KrnLogger {

    public static final String TAG = "KrnInit";

    public static KrnLogger getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder only on its first access from getInstance, so one instance
     * is created, and only when first needed.
     */
    public static final class InstanceHolder {
        public static final KrnLogger INSTANCE = new KrnLogger();
    }


    public void log(String action, String desc) {
        if (PatchProxy.applyVoidTwoRefs(action, desc, this,
            KrnLogger.class, "1")) {
            return;
        }
        ShopCodebaseLog.info(action, desc);
    }
}
