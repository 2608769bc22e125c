package app.render2;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * What a KRN preload produced for one page: the page's view built ahead of time, handed to the
 * page that acquires the task instead of building it again.
 */
public class KrnPreloadResult {
    /** The composed key the task was stored under (bundleId_componentName_suffix). */
    public final String krnKey;
    @Nullable
    public final View view;
    /** How long the preload took, in ms. */
    public final long costMs;

    public KrnPreloadResult(String krnKey, @Nullable View view, long costMs) {
        this.krnKey = krnKey;
        this.view = view;
        this.costMs = costMs;
    }
}
