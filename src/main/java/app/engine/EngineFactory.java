/*
 * Abstract factory whose subclasses return a non-null Engine for a context and engine name.
 */
package app.engine;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public abstract class EngineFactory {
    @NotNull
    public abstract Engine createEngine(@NotNull Context context, @NotNull String engineName);
}
