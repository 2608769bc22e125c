/*
 * Gives objects a default string made of the simple class name, '@' and the hash code in hex,
 * unless PatchProxy supplies a replacement string first.
 */
package app.base;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public class NamedObject {
    @Override
    public @NotNull String toString() {
        Object result = PatchProxy.apply(null, this, NamedObject.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return getClass().getSimpleName() + '@' + Integer.toHexString(hashCode());
    }
}
