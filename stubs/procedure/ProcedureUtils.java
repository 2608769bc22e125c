// Image pipeline metrics helpers (outside code, under the name the app imports it by).
package procedure;

import androidx.annotation.Nullable;

import imagemetrics.ProcedureMetrics;

public final class ProcedureUtils {
    private ProcedureUtils() {
    }

    /**
     * The stage results held under a request id of a RequestContext. Anything else (nothing
     * stored, or another kind of value) gives an empty ProcedureMetrics that is not kept anywhere,
     * so the profilers' writes to it are dropped.
     */
    public static ProcedureMetrics toProcedureMetrics(@Nullable Object value) {
        return value instanceof ProcedureMetrics ? (ProcedureMetrics) value : new ProcedureMetrics();
    }
}
