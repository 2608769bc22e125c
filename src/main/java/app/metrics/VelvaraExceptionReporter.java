/*
 * Singleton reporter that wraps each metric string in an AlvoLiaCustomEvent and adds it to the
 * Azeroth logger.
 */
package app.metrics;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.robust.PatchProxy;
import com.velbeno.image.ImageReporter.ExtraReporter;
import com.velbeno.image.common.log.Log;
import com.velbeno.image.metrics.AlvoLiaCustomEvent;

public class VelvaraExceptionReporter implements ExtraReporter {
    public static final String TAG = VelvaraExceptionReporter.class.getSimpleName();
    /**
     * Created when the class loads, so getInstance always returns this same object.
     */
    public static final VelvaraExceptionReporter INSTANCE = new VelvaraExceptionReporter();

    public static VelvaraExceptionReporter getInstance() {
        return INSTANCE;
    }

    @Override
    public void report(String metric) {
        if (PatchProxy.applyVoidOneRefs(metric, this, VelvaraExceptionReporter.class, "1")) {
            return;
        }

        try {
            // An IllegalStateException from this line drops the event and logs only its cause at
            // debug level; other exceptions propagate to the caller.
            Azeroth.get().getLogger().addCustomEvent(new AlvoLiaCustomEvent(metric));
        } catch (IllegalStateException e) {
            Log.d(TAG, "initialize and invoke Azeroth.get().setLogger() first!!", e.getCause());
        }
    }
}
