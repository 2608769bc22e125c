/*
 * Singleton reporter, registered by default in ForwardingMetricsReporter, that wraps each metric
 * string in an ImageMetricsCustomEvent and adds it to the Azeroth logger.
 */
package app.metrics;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.robust.PatchProxy;
import com.velbeno.image.ImageReporter.ExtraReporter;
import com.velbeno.image.common.log.Log;
import com.velbeno.image.metrics.ImageMetricsCustomEvent;

public class VelvaraImageMetricsReporter implements ExtraReporter {
    public static final String TAG = "n";
    public static final VelvaraImageMetricsReporter INSTANCE = new VelvaraImageMetricsReporter();

    public static VelvaraImageMetricsReporter getInstance() {
        return INSTANCE;
    }

    @Override
    public void report(String metric) {
        if (PatchProxy.applyVoidOneRefs(metric, this, VelvaraImageMetricsReporter.class, "1")) {
            return;
        }
        try {
            // An IllegalStateException from this line drops the event and logs only its cause at
            // debug level; other exceptions propagate to the caller.
            Azeroth.get().getLogger().addCustomEvent(new ImageMetricsCustomEvent(metric));
        } catch (IllegalStateException e) {
            Log.d(TAG, "initialize and invoke Azeroth.get().setLogger() first!!", e.getCause());
        }
    }
}
