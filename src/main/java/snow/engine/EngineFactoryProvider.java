/*
 * Builds an EngineFactory for a non-null business type and a config of the generic type, alongside
 * optional event and error listeners that accept null.
 */
package snow.engine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import error.ErrorListener;
import event.EventListener2;

public interface EngineFactoryProvider<ConfigType> {
    void setEventListener(@Nullable EventListener2 eventListener);

    void setErrorListener(@Nullable ErrorListener errorListener);

    @NonNull
    EngineFactory createFactory(@NonNull String bizType, @NonNull ConfigType config);
}
