package elvoto;

import androidx.annotation.Nullable;

import com.kwai.kds.networkoptimize.KdsHttpStatistics;

import okhttp3.Request;

/**
 * Finds the statistics record that travels with a request: the one the request was tagged with
 * when it was built.
 */
public final class KdsStatisticsLookup {

    private KdsStatisticsLookup() {
    }

    @Nullable
    public static KdsHttpStatistics find(@Nullable Request request) {
        return request == null ? null : request.tag(KdsHttpStatistics.class);
    }
}
