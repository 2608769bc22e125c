/*
 * Abstract store of string entries. It lists them (optionally including invalidated ones), saves a
 * list with a replace flag, clears everything and gives its root path.
 */
package cache.listener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class ResourceCacheStore {

    @NotNull
    public abstract List<String> listEntries(
            boolean includeInvalidated
    );

    public abstract void saveEntries(
            boolean replaceExisting,
            @NotNull List<String> entries
    );

    public abstract void clearAll();

    @NotNull
    public abstract String getRootPath();

}
