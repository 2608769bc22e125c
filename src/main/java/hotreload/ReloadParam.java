/*
 * Carries reload arguments and a weakly held listener; getListener returns null until a listener
 * is set and again once it is collected.
 */
package hotreload;

import session.ReloadSession;

import java.lang.ref.WeakReference;

public class ReloadParam {
    public Object[] args;

    public WeakReference<ReloadSession.ReloadListener> listenerRef;

    public Object[] getArgs() {
        return this.args;
    }

    public ReloadSession.ReloadListener getListener() {
        if (listenerRef != null)
            return this.listenerRef.get();
        return null;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    /**
     * Clears the previous reference before wrapping the new listener, and still wraps a null
     * listener.
     */
    public void setListener(ReloadSession.ReloadListener listener) {
        if (listenerRef != null)
            listenerRef.clear();
        this.listenerRef = new WeakReference<>(listener);
    }
}
