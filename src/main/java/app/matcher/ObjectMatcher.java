/*
 * Base for matchers: matches turns away null and hands any other object to the subclass's doMatch,
 * unless PatchProxy returns a value other than its sentinel first.
 */
package app.matcher;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ObjectMatcher {
    public abstract boolean doMatch(@NotNull Object param);

    public final boolean matches(@Nullable Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, ObjectMatcher.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // Because of this check, doMatch never sees null.
        if (obj == null) {
            return false;
        }
        return doMatch(obj);
    }
}
