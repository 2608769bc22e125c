/*
 * Looks up an ApiHostScheduler by API name, reports timings and an error message for a scheduling
 * config, and exposes a config and an enabled flag.
 */
package app.metrics2;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

import api.scheduling.ApiHostScheduler;
import api.scheduling.ApiSchedulingConfig;

public interface Tracker2 {
    Optional<ApiHostScheduler> find(@NonNull String apiName);

    void report(@NonNull ApiSchedulingConfig apiConfig,
                long schedulingTime, long requestTime, String errorMsg);

    ApiSchedulingConfig getReporter();

    boolean isEnabled();
}
