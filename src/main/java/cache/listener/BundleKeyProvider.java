/*
 * Abstract key source that gives a fixed key prefix and, for each File, a key that may be null.
 */
package cache.listener;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BundleKeyProvider {

    @NotNull
    public abstract String getKeyPrefix();

    @Nullable
    public abstract String resolveKey(@NotNull File file);

}
