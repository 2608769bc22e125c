// Image pipeline metrics (outside code, under the name the app imports it by): times one producer stage of image requests.
package imagemetrics;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.velbeno.image.metrics.Procedure;
import com.velbeno.image.metrics.Status;

import java.util.Map;

/**
 * Times the stage of one producer: onStart records a fresh Procedure in the request's metrics
 * under {@link #getName()}, the finish callbacks give it its status and cost (elapsed realtime,
 * ms), and {@link #onFinish} lets each stage move the cost into its own field and read its extras.
 */
public abstract class ProducerProfiler {

    private final String mName;

    protected ProducerProfiler(String producerName) {
        mName = producerName;
    }

    /** The name of the producer whose stage this profiles. */
    public String getName() {
        return mName;
    }

    /** A new, empty result of this stage. */
    protected abstract Procedure newProcedure();

    /** Fills the stage's own fields once it has finished with [status]; extraMap may be null. */
    protected abstract void onFinish(Procedure procedure, Status status, @Nullable Map<String, String> extraMap);

    public void onStart(ProcedureMetrics metrics, String requestId) {
        Procedure procedure = newProcedure();
        procedure.mStart = SystemClock.elapsedRealtime();
        procedure.mStatus = Status.STARTED;
        metrics.put(mName, procedure);
    }

    public void onSuccess(ProcedureMetrics metrics, String requestId, @Nullable Map<String, String> extraMap) {
        finish(metrics, Status.SUCCESS, null, extraMap);
    }

    public void onFailure(ProcedureMetrics metrics, String requestId, Throwable throwable,
            @Nullable Map<String, String> extraMap) {
        finish(metrics, Status.FAIL, throwable, extraMap);
    }

    public void onCancel(ProcedureMetrics metrics, String requestId, @Nullable Map<String, String> extraMap) {
        finish(metrics, Status.CANCEL, null, extraMap);
    }

    /** A stage that never started (no onStart for it) is left out. */
    private void finish(ProcedureMetrics metrics, Status status, @Nullable Throwable throwable,
            @Nullable Map<String, String> extraMap) {
        Procedure procedure = metrics.get(mName);
        if (procedure == null) {
            return;
        }
        procedure.mCost = SystemClock.elapsedRealtime() - procedure.mStart;
        procedure.mStatus = status;
        if (throwable != null) {
            procedure.mErrorMessage = throwable.getMessage();
        }
        onFinish(procedure, status, extraMap);
    }

    /** Whether the producer's extras say its cache held the image ("cached_value_found" true). */
    protected static boolean hitCache(@Nullable Map<String, String> extraMap) {
        return extraMap != null && Boolean.parseBoolean(extraMap.get("cached_value_found"));
    }
}
