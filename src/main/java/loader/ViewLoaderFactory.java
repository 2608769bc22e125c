/*
 * Base for factories that create ViewLoaders and list the type strings they support.
 */
package loader;

import org.jetbrains.annotations.NotNull;

public abstract class ViewLoaderFactory<T extends ViewLoader<?>> {
    @NotNull
    public abstract T create();

    @NotNull
    public abstract String[] getSupportedTypes();
}
