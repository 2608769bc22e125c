package data.logic;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Interface for loading logic parameters.
 */
public interface LogicParamsLoader {
    /**
     * Request logic parameters.
     *
     * @param loadParams Load parameters map
     * @param callback Result callback
     */
    void request(Map<String, Object> loadParams,
                 @NonNull LogicUnitCallback callback);
}
