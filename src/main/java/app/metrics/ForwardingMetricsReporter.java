/*
 * Fans each metric string out to every registered ExtraReporter in registration order. Every
 * instance starts with the VelvaraImageMetricsReporter singleton as its first entry, and
 * addReporter appends more. The copy-on-write list lets reporters be added while report is
 * iterating on another thread.
 */
package app.metrics;

import com.facebook.infer.annotation.ThreadSafe;
import com.kwai.robust.PatchProxy;
import com.velbeno.image.ImageReporter.ExtraReporter;
import com.velbeno.image.common.log.Log;

import java.util.concurrent.CopyOnWriteArrayList;

@ThreadSafe
public class ForwardingMetricsReporter implements ExtraReporter {

    public static final String TAG = "ForwardingImageMetricsReporter";

    public CopyOnWriteArrayList<ExtraReporter> reporters;

    {
        // The list must exist before addReporter runs; instance initializers execute in order
        // before any constructor body.
        this.reporters = new CopyOnWriteArrayList<>();
        // default reporter to velvara
        addReporter(VelvaraImageMetricsReporter.getInstance());
    }

    public void addReporter(ExtraReporter reporter) {
        if (PatchProxy
                .applyVoidOneRefs(reporter, this, ForwardingMetricsReporter.class, "2")) {
            return;
        }
        this.reporters.add(reporter);
    }

    @Override
    public void report(String metric) {
        if (PatchProxy.applyVoidOneRefs(metric, this, ForwardingMetricsReporter.class, "1")) {
            return;
        }
        try {
            // The catch wraps the whole loop, so an exception from one reporter skips the
            // reporters after it for that metric and is only logged.
            final int size = reporters.size();
            for (int i = 0; i < size; i++) {
                final ExtraReporter reporter = reporters.get(i);
                // The list accepts null, so null entries added through addReporter are skipped
                // here.
                if (reporter != null) {
                    reporter.report(metric);
                }
            }
        } catch (Exception e) {
            Log.c(TAG, "exception happened when get reporter");
        }
    }
}
