/*
 * Immutable holder of an optional name and version. Both fields are final, may be null, and are
 * returned as given by the getters.
 */
package app.plugin2;

import org.jetbrains.annotations.Nullable;

public final class PatchInfo {

    @Nullable
    public final String name;

    @Nullable
    public final String version;

    public PatchInfo(@Nullable String name, @Nullable String version) {
        this.name = name;
        this.version = version;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getVersion() {
        return this.version;
    }
}
