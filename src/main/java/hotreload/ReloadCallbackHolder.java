/*
 * Stores a named call and its arguments with weak references to a listener, a host session and a
 * secondary host session, so holding this object keeps none of them alive. Each getter returns
 * null once its referent has been collected or its reference was never set. hasHost stays true
 * while either host is still reachable.
 */
package hotreload;

import session.ReloadSession;

import java.lang.ref.WeakReference;

public class ReloadCallbackHolder{
    //函数名
    public String name;
    //参数
    public Object[] args;
    public WeakReference<ReloadSession.ReloadListener> listenerRef;
    //宿主
    public WeakReference<ReloadSession>  hostRef;
    //前置宿主
    public WeakReference<ReloadSession> secondaryHostRef;

    /**
     * This constructor always creates all three references, even around null arguments, so a
     * getter returns null only through an empty reference.
     */
    public ReloadCallbackHolder(String name, Object[] args, ReloadSession.ReloadListener listener, ReloadSession host, ReloadSession secondaryHost){
        this.name = name;
        this.args = args;
        this.listenerRef = new WeakReference<>(listener);
        this.hostRef = new WeakReference<>(host);
        this.secondaryHostRef = new WeakReference<>(secondaryHost);
    }

    /**
     * isSecond chooses which single slot receives the host; the other host reference stays null.
     */
    public ReloadCallbackHolder(String name, Object[] args, ReloadSession.ReloadListener listener, ReloadSession host, boolean isSecond){
        this.name = name;
        this.args = args;
        this.listenerRef = new WeakReference<>(listener);
        if (isSecond)
            this.secondaryHostRef = new WeakReference<>(host);
        else
            this.hostRef = new WeakReference<>(host);
    }

    public Object[] getArgs() {
        return this.args;
    }

    public ReloadSession.ReloadListener getListener() {
        if (listenerRef != null && listenerRef.get() != null)
            return this.listenerRef.get();
        return null;
    }

    public ReloadSession getHost() {
        if (hostRef != null && hostRef.get() != null)
            return this.hostRef.get();
        return null;
    }

    public String getName() {
        return this.name;
    }

    public ReloadSession getSecondaryHost(){
        if (secondaryHostRef != null && secondaryHostRef.get() != null)
            return this.secondaryHostRef.get();
        return null;
    }

    public boolean hasHost(){
        return (hostRef != null && hostRef.get() != null)
                || (secondaryHostRef != null && secondaryHostRef.get() != null);
    }

    /**
     * Compares by identity with the live secondary host; it is false when the argument is null or
     * the secondary host is unset or collected.
     */
    public boolean isSecondaryHost(ReloadSession sessionRef){
        if (sessionRef != null && secondaryHostRef != null && secondaryHostRef.get() != null){
            return sessionRef == secondaryHostRef.get();
        }
        return false;
    }

    /**
     * A null host is ignored, which keeps the current one; clearing the old reference only empties
     * this holder's own reference object.
     */
    public void setHost(ReloadSession host){
        if (host == null)
            return;
        if (hostRef != null){
            hostRef.clear();
            hostRef = null;
        }
        hostRef = new WeakReference<>(host);
    }

}
