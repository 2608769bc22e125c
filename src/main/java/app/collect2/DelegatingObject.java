/*
 * Base for wrappers that expose a delegate through getDelegate. toString returns the delegate's
 * string unless PatchProxy supplies one, and it throws NullPointerException if the delegate is
 * null.
 */
package app.collect2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public abstract class DelegatingObject {
    public abstract Object getDelegate();

    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, DelegatingObject.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        return this.getDelegate().toString();
    }
}
