// Dynamic-UI engine contract (outside code): what the host hands the engine at set-up.
package tkconfig;

import androidx.annotation.Nullable;

public interface InitParams {
    CommonParams getCommonParams();

    /** The engine's switches; by default every switch keeps its default. */
    default AppConfig getAppConfig() {
        return new AppConfig() {
        };
    }

    /** A local copy of the resource at uri, pre-fetched for warm-up; null when there is none. */
    @Nullable
    default String getWarmupPath(String uri) {
        return null;
    }
}
