/*
 * Contract for a logic unit: six lifecycle callbacks that each receive a non-null data map, plus
 * dispatchEvent and onEvent for named events.
 */
package app.logicunit;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Logic Unit接口定义
 */
public interface LogicUnit {
    void onCreate2(@NonNull Map<String, Object> data);

    void onStart2(@NonNull Map<String, Object> data);

    void onResume2(@NonNull Map<String, Object> data);

    void onPause2(@NonNull Map<String, Object> data);

    void onStop2(@NonNull Map<String, Object> data);

    void onDestroy2(@NonNull Map<String, Object> data);

    void onEvent(String name, @NonNull Map<String, Object> data);

    /**
     * AbstractLogicUnit implements this by passing the event straight to onEvent.
     */
    void dispatchEvent(String type, @NonNull Map<String, Object> data);
}
